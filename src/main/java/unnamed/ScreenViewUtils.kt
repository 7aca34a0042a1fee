package unnamed

import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBindings

/** The view with [id] inside [root], or null (androidx ViewBindings, arguments swapped). */
fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)

/** Puts the cursor after the last character. */
fun EditText.moveCursorToEnd() {
    setSelection(text?.length ?: 0)
}

/** Focuses the field and opens the soft keyboard for it. */
fun EditText.focusAndShowKeyboard() {
    showKeyboardDelay()
}
