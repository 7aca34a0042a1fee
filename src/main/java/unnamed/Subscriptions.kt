/*
 * Observes the Maybe on the Android main thread, hands the optional start, finish, success,
 * complete and error callbacks to subscribeWithCallbacks, and returns its Disposable.
 */
package unnamed

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** Rx subscribe helpers in their compiled (default-argument) form. */
object Subscriptions {
    @JvmStatic
    fun subscribeObservable(
        source: Maybe<*>,
        onStart: (() -> Any?)?,
        onFinish: (() -> Any?)?,
        onSuccess: ((Any?) -> Any?)?,
        onComplete: (() -> Any?)?,
        onError: ((Throwable) -> Any?)?,
        mask: Int
    ): Disposable = source.observeOn(AndroidSchedulers.mainThread())
        .subscribeWithCallbacks(onStart, onFinish, onSuccess, onComplete, onError)
}
