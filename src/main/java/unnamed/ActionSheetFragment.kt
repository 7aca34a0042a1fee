package unnamed

import androidx.fragment.app.DialogFragment

/**
 * A sheet or dialog with one action button (details, options, prompt, message, status, info and
 * notice sheets). The action closes it with a positive result for whoever opened it.
 */
open class ActionSheetFragment : DialogFragment() {

    @JvmField
    val logger = Logger(javaClass.simpleName)

    /** Result handed to the opener when the action button is clicked. */
    var onResult: ((Boolean) -> Unit)? = null

    open fun onActionClick() {
        logger.debug("onActionClick")
        onResult?.invoke(true)
        dismissAllowingStateLoss()
    }
}
