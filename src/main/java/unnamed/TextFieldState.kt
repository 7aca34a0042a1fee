package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * The state of a text field being composed: what it lays out with, its laid-out text, its
 * coordinates, its minimum height and what an IME action does.
 */
class TextFieldState(
    var textDelegate: TextDelegateInfo,
    var onAction: (ActionCode) -> Any? = {},
) {
    /** The minimum height of the field, as a [Dimension] in dp. */
    val minHeight: MutableState<Any?> = mutableStateOf(Dimension(0f))

    /** The coordinates of the field's layout. */
    var coordinates: LayoutCoordinates? = null

    private var layout: LayoutHolder? = null

    /** The text as laid out last, or null before the first layout. */
    fun layoutResult(): LayoutHolder? = layout

    /** Keeps [result] as the laid-out text. */
    fun updateLayout(result: TextLayoutView) {
        val holder = layout
        if (holder == null) layout = LayoutHolder(result) else holder.result = result
    }
}
