package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.LayoutCoordinates

/** The state of a text field being composed: what it lays out with, its laid-out text, its coordinates, its minimum height and its IME action. */
class TextFieldState(
    var textDelegate: TextDelegateInfo,
    var onAction: (ActionCode) -> Any? = {},
) {
    val minHeight: MutableState<Any?> = mutableStateOf(Dimension(0f))

    var coordinates: LayoutCoordinates? = null

    private var layout: LayoutHolder? = null

    fun layoutResult(): LayoutHolder? = layout

    fun updateLayout(result: TextLayoutView) {
        val holder = layout
        if (holder == null) layout = LayoutHolder(result) else holder.result = result
    }
}
