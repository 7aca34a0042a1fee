/*
 * Connects Compose text input to the host view's input method manager. startInput records the
 * field's value, IME options and callbacks, takes input focus and shows the keyboard. stopInput
 * swaps the callbacks for no-ops, hides the keyboard and releases focus. updateState stores the
 * new value and restarts input.
 */
package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextFieldValue

/** Text input on the host view: starting input takes the input focus and shows the keyboard, stopping hides it. */
class TextInputServiceImpl(
    private val view: ComposeHostView,
    private val platformTextInput: PlatformTextInputHost,
) : PlatformTextInputService {
    /**
     * Readable from outside but written only by startInput and updateState.
     */
    var value: TextFieldValue = TextFieldValue()
        private set
    var imeOptions: ImeOptions = ImeOptions.Default
        private set
    var onEditCommand: (List<EditCommand>) -> Unit = {}
        private set
    var onImeActionPerformed: (ImeAction) -> Unit = {}
        private set

    /**
     * Looked up from the view's context on each access rather than cached.
     */
    private val inputMethodManager: InputMethodManager
        get() = view.view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    override fun startInput(
        value: TextFieldValue,
        imeOptions: ImeOptions,
        onEditCommand: (List<EditCommand>) -> Unit,
        onImeActionPerformed: (ImeAction) -> Unit,
    ) {
        this.value = value
        this.imeOptions = imeOptions
        this.onEditCommand = onEditCommand
        this.onImeActionPerformed = onImeActionPerformed
        platformTextInput.requestInputFocus()
        showSoftwareKeyboard()
    }

    override fun stopInput() {
        // The callbacks are reset first, so commands arriving after stopping reach nothing.
        onEditCommand = {}
        onImeActionPerformed = {}
        hideSoftwareKeyboard()
        platformTextInput.releaseInputFocus()
    }

    override fun showSoftwareKeyboard() {
        inputMethodManager.showSoftInput(view.view, 0)
    }

    override fun hideSoftwareKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(view.view.windowToken, 0)
    }

    override fun updateState(oldValue: TextFieldValue?, newValue: TextFieldValue) {
        value = newValue
        // restartInput makes the IME reconnect to the view and read the new value; oldValue is not
        // used.
        inputMethodManager.restartInput(view.view)
    }
}
