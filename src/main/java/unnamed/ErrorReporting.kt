/*
 * Logs a failed action and shows its error through the handler's own kind of error display.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.belveto.passenger.R

/** Shows a failed action's error to the user with a retry. */
object ErrorReporting {
    @JvmStatic
    fun reportError(handler: Any?, action: String, error: Throwable, retry: () -> Any?, mask: Int) {
        Logger("ErrorReporting").warn("$action failed", error)
        // Renderers are checked first, then fragments (only when attached to a context), then
        // contexts; any other handler gets only the log line.
        when (handler) {
            is ErrorRenderer -> handler.handleError(action, error, { retry() }, {})
            is Fragment -> handler.context?.let { showAlert(it, error, retry) }
            is Context -> showAlert(handler, error, retry)
        }
    }

    private fun showAlert(context: Context, error: Throwable, retry: () -> Any?) {
        // Retry reruns the action; cancel just dismisses.
        AlertDialog.Builder(context)
            .setMessage(error.message ?: error.toString())
            .setPositiveButton(R.string.error_retry) { _, _ -> retry() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
