/*
 * Wraps login requests made as Maybe: observeOnMain moves their results to the Android main
 * thread, and subscribeBy attaches the start, finish, success, complete and error callbacks.
 */
package unnamed

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** Subscribing helpers of the login requests. */
object RxSubscribe {
    @JvmStatic
    fun <T> observeOnMain(source: Maybe<T>): Maybe<T> = source.observeOn(AndroidSchedulers.mainThread())

    /**
     * The returned Disposable cancels the subscription.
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
    ): Disposable = source.subscribeWithCallbacks(onStart, onFinish, onSuccess, onComplete, onError)
}
