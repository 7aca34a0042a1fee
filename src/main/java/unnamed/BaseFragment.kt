/*
 * Base for screens that queue view work until the view exists, route the system back button to
 * goBack, and close with an optional result. Closing pops the back stack or finishes the activity,
 * then emits the result and completes the result stream. Subscriptions go into a shared composite
 * that is cleared when the view is destroyed.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

/** Base of the app's screens: a fragment with its own logger, its screen name for tracking and the subscriptions. */
abstract class BaseFragment(val screenName: String) : Fragment() {

    @JvmField
    val logger = Logger(screenName)

    val disposables = CompositeDisposable()

    var isTopFragment = false

    private val pendingViewActions = ArrayList<() -> Any?>()

    private val resultSubject = PublishSubject.create<Any>()

    fun results(): Observable<Any> = resultSubject

    fun runOnView(action: () -> Any?) {
        if (view != null) action() else pendingViewActions.add(action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The queue is copied and cleared first, so each queued action runs only once.
        val actions = pendingViewActions.toList()
        pendingViewActions.clear()
        actions.forEach { it() }
        // Because it is tied to viewLifecycleOwner, the callback is removed with the view, so a
        // recreated view adds a fresh one rather than stacking callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = goBack()
        })
    }

    open fun goBack() {
        close()
    }

    fun finishWithResult(result: Any?) {
        logger.debug("finishWithResult $result")
        close(result)
    }

    /** Closes the screen first, then hands [result] on, so that a screen its handler opens stays. */
    private fun close(result: Any? = null) {
        val manager = parentFragmentManager
        if (manager.backStackEntryCount > 0) manager.popBackStack() else activity?.finish()
        // The result is emitted after the pop, and the stream then completes, so a second close
        // emits nothing to subscribers of results().
        if (result != null) resultSubject.onNext(result)
        resultSubject.onComplete()
    }

    fun showAlertDialog(
        logger: Logger,
        tag: String,
        title: String? = null,
        message: String? = null,
        messageRes: Int? = null,
        buttonRes: Int? = null
    ): Completable = Completable.create { emitter ->
        logger.info("showAlertDialog $tag")
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message ?: messageRes?.let { getString(it) })
            .setPositiveButton(buttonRes ?: android.R.string.ok) { _, _ -> emitter.onComplete() }
            .show()
        // Disposing the subscription, for example through clearSubscriptions, dismisses the
        // dialog.
        emitter.setCancellable { dialog.dismiss() }
    }

    fun showDialog(dialog: Completable) {
        dialog.subscribeSafely().addTo(disposables)
    }

    fun clearSubscriptions() {
        disposables.clear()
    }

    fun cleanUp() {
        logger.debug("cleanUp")
        clearSubscriptions()
    }

    override fun onDestroyView() {
        // Clear, not dispose, keeps the composite usable for the next view.
        clearSubscriptions()
        super.onDestroyView()
    }

}
