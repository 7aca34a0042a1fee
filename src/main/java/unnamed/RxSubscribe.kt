package unnamed

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** Subscribing helpers of the login requests. */
object RxSubscribe {
    @JvmStatic
    fun <T> observeOnMain(source: Maybe<T>): Maybe<T> = source.observeOn(AndroidSchedulers.mainThread())

    /**
     * Subscribes with a callback for each event: [onStart] when subscribed, [onFinish] when the
     * request ended either way, and one of [onSuccess], [onComplete] (no value) or [onError].
     * [mask] is the default-argument mask of the decompiled call and has no effect.
     */
    @JvmStatic
    fun <T> subscribeBy(
        source: Maybe<T>,
        onStart: () -> Unit,
        onFinish: () -> Unit,
        onSuccess: (T) -> Any?,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit,
        mask: Int = 0,
    ): Disposable = source
        .doOnSubscribe { onStart() }
        .doFinally { onFinish() }
        .subscribe({ onSuccess(it) }, { onError(it) }, { onComplete() })
}
