package unnamed

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/** Scrolls a multi-line text field vertically: the text is measured without a height limit and moved up by the offset that keeps the cursor in view. */
class VerticalScrollModifier(
    private val scrollerPosition: ScrollerPosition,
    private val cursorOffset: Int,
    private val transformedText: TransformedText,
    private val textLayoutResultProvider: () -> LayoutHolder?,
) : LayoutModifier {
    override fun androidx.compose.ui.layout.MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val placeable = measurable.measure(constraints.copy(maxHeight = Constraints.Infinity))
        val height = minOf(placeable.height, constraints.maxHeight)
        return layout(placeable.width, height) {
            val cursor = cursorRect(transformedText, cursorOffset, textLayoutResultProvider())
            scrollerPosition.update(cursor?.top ?: 0f, cursor?.bottom ?: 0f, height, placeable.height)
            placeable.placeRelative(0, -scrollerPosition.offset.roundToInt())
        }
    }
}

/** The cursor's rectangle in the laid-out text, or null before the first layout. */
internal fun cursorRect(transformedText: TransformedText, cursorOffset: Int, holder: LayoutHolder?): Rect? {
    val layout = holder?.result?.layout ?: return null
    val offset = transformedText.offsetMapping.originalToTransformed(cursorOffset)
        .coerceIn(0, layout.layoutInput.text.length)
    return layout.getCursorRect(offset)
}
