package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString

/**
 * The selection manager of a text field: its value, the handle being dragged and where, the
 * offset mapping of its visual transformation and the field's state.
 */
class TextFieldManager(
    var offsetMapping: OffsetMapping = OffsetMapping.Identity,
    var state: TextFieldState? = null,
) {
    private val value: MutableState<StateValue> = mutableStateOf(StateValue(AnnotatedString("")))

    /** The handle being dragged ([SelectionMode]), or null. */
    val draggingHandle: MutableState<Any?> = mutableStateOf(null)

    /** Where the drag is, as an [OffsetValue], or null. */
    val currentDragPosition: MutableState<Any?> = mutableStateOf(null)

    /** The field's current value. */
    fun currentValue(): StateValue = value.value

    /** Takes [newValue] as the field's value. */
    fun updateValue(newValue: StateValue) {
        value.value = newValue
    }
}
