package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

/** A laid-out text as text fields query it. */
class TextLayoutView(val layout: androidx.compose.ui.text.TextLayoutResult) {
    val input: Input = Input(layout)

    fun boundingBox(offset: Int): Rect = layout.getBoundingBox(offset)

    fun lineForOffset(offset: Int): Int = layout.getLineForOffset(offset)

    fun lineStart(lineIndex: Int): Int = layout.getLineStart(lineIndex)

    fun lineEnd(lineIndex: Int, visibleEnd: Boolean): Int = layout.getLineEnd(lineIndex, visibleEnd)

    fun horizontalPosition(offset: Int, usePrimaryDirection: Boolean, handlesCrossed: Boolean): Float =
        layout.getHorizontalPosition(offset, usePrimaryDirection != handlesCrossed)

    class Input(layout: androidx.compose.ui.text.TextLayoutResult) {
        val text: State<String> = derivedStateOf { layout.layoutInput.text.text }
    }
}

/** The centre of the rectangle, as a packed Offset. */
fun Rect.center(): Long = OffsetValue.pack((left + right) / 2f, (top + bottom) / 2f)

/** [position] in [source]'s coordinates converted to this layout's, as a packed Offset. */
fun androidx.compose.ui.layout.LayoutCoordinates.localPositionOf(
    source: androidx.compose.ui.layout.LayoutCoordinates,
    position: Long,
): Long {
    val local = localPositionOf(source, androidx.compose.ui.geometry.Offset(OffsetValue.x(position), OffsetValue.y(position)))
    return OffsetValue.pack(local.x, local.y)
}
