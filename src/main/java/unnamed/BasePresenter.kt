/*
 * Base for presenters that follow an optional lifecycle owner: a start runs refresh, which calls
 * checkSubscriptions so that subclasses can resubscribe. Both stop and detachView clear the shared
 * subscriptions, which keeps the composite reusable for the next start.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable

/** Base of the screens' presenters. */
abstract class BasePresenter(val tag: String, lifecycleOwner: LifecycleOwner?) {

    @JvmField
    val logger = Logger(tag)

    val disposables = CompositeDisposable()

    init {
        // With a null owner no observer is added, so onStart and onStop run only when called
        // directly.
        lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> onStart()
                Lifecycle.Event.ON_STOP -> onStop()
                else -> Unit
            }
        })
    }

    fun getLogger(): Logger = logger

    open fun onStart() {
        logger.debug("onStart")
        refresh()
    }

    open fun refresh() {
        checkSubscriptions()
    }

    open fun checkSubscriptions() {}

    open fun attachView() {
        logger.debug("attachView")
    }

    open fun detachView() {
        logger.debug("detachView")
        disposables.clear()
    }

    open fun onStop() {
        logger.debug("onStop")
        disposables.clear()
    }
}
