package unnamed

import androidx.fragment.app.DialogFragment

/** A sheet or dialog with one action button (details, options, prompt, message, status, info and notice sheets). */
open class ActionSheetFragment : DialogFragment() {

    @JvmField
    val logger = Logger(javaClass.simpleName)

    var onResult: ((Boolean) -> Unit)? = null

    open fun onActionClick() {
        logger.debug("onActionClick")
        onResult?.invoke(true)
        dismissAllowingStateLoss()
    }
}
