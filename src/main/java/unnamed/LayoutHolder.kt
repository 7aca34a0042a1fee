package unnamed

import androidx.compose.ui.layout.LayoutCoordinates

/** The text layout of a text field: the laid-out [result] and the coordinates of the inner text field it is drawn in. */
class LayoutHolder(var result: TextLayoutView) {
    val value: TextLayoutView get() = result

    var innerCoordinates: LayoutCoordinates? = null
}
