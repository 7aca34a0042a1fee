package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString

/** The selection manager of a text field: its value, the handle being dragged and where, the offset mapping of the shown text, and the field's state. */
class TextFieldManager(
    var offsetMapping: OffsetMapping = OffsetMapping.Identity,
    var state: TextFieldState? = null,
) {
    private val value: MutableState<StateValue> = mutableStateOf(StateValue(AnnotatedString("")))

    val draggingHandle: MutableState<Any?> = mutableStateOf(null)

    val currentDragPosition: MutableState<Any?> = mutableStateOf(null)

    fun currentValue(): StateValue = value.value

    fun updateValue(newValue: StateValue) {
        value.value = newValue
    }
}
