/*
 * Shows a non-cancelable alert with an OK button from a fragment, logging the message first.
 */
package unnamed

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

object DialogExtensions {
    @JvmStatic
    fun showAlert(
        fragment: Fragment,
        logger: Logger,
        tag: String,
        messageRes: Int,
        arg: Any?,
        titleRes: Int,
        onPositive: (() -> Unit)?,
        mask: Int = 0
    ): Dialog {
        // A null arg reads the plain string; otherwise it is used as a format argument.
        val message = if (arg == null) fragment.getString(messageRes) else fragment.getString(messageRes, arg)
        logger.info("showAlert $tag: $message")
        val builder = AlertDialog.Builder(fragment.requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> onPositive?.invoke() }
        // A title resource of 0 leaves the dialog without a title.
        if (titleRes != 0) builder.setTitle(titleRes)
        return builder.show()
    }
}
