package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment

/** Shows the view when [visible], else hides it (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Starts this intent from the activity in front. */
fun Intent.startActivity() {
    ActivityAccess.current().startActivity(this)
}

/** Closes the soft keyboard opened for the focused view of this activity. */
fun Activity.hideKeyboard() {
    val focus = currentFocus ?: window?.decorView ?: return
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(focus.windowToken, 0)
}

/** Closes the soft keyboard of the fragment's activity. */
fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}

/** Focuses the field and opens the soft keyboard for it once the view has been laid out. */
fun EditText.showKeyboardDelay(delayMillis: Long = 200L) {
    requestFocus()
    postDelayed({
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }, delayMillis)
}
