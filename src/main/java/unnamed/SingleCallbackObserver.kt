package unnamed

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.observers.DisposableSingleObserver

/** A single's observer made of callbacks: [onStart] when subscribed, then [onSuccess] or [onError], then [onFinish]. */
class SingleCallbackObserver<T : Any>(
    private val onSuccess: (T) -> Unit,
    private val onError: (Throwable) -> Unit,
    private val onStart: () -> Unit,
    private val onFinish: () -> Unit,
) : DisposableSingleObserver<T>() {

    override fun onStart() {
        onStart.invoke()
    }

    override fun onSuccess(value: T) {
        onSuccess.invoke(value)
        onFinish()
    }

    override fun onError(e: Throwable) {
        onError.invoke(e)
        onFinish()
    }
}

/** Subscribes [observer] and gives it back, to be disposed with the others. */
fun <T, O : SingleObserver<in T>> Single<T>.subscribeWithObserver(observer: O): O = subscribeWith(observer)
