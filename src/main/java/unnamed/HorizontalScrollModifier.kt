/*
 * Lays out single-line text, tells the scroller position where the cursor is and how wide the text
 * is during placement, then shifts the text by the resulting offset.
 */
package unnamed

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/** Scrolls a single-line text field horizontally: the text is measured without a width limit and moved left by the offset that keeps the cursor in view. */
class HorizontalScrollModifier(
    private val scrollerPosition: ScrollerPosition,
    private val cursorOffset: Int,
    private val transformedText: TransformedText,
    private val textLayoutResultProvider: () -> LayoutHolder?,
) : LayoutModifier {
    override fun androidx.compose.ui.layout.MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // Text that fits keeps the given constraints; wider text gets an unbounded max width, so
        // it stays on one line and can scroll.
        val childConstraints = if (measurable.maxIntrinsicWidth(constraints.maxHeight) < constraints.maxWidth) {
            constraints
        } else {
            constraints.copy(maxWidth = Constraints.Infinity)
        }
        val placeable = measurable.measure(childConstraints)
        // The field's width is capped at the incoming max width even when the text is wider.
        val width = minOf(placeable.width, constraints.maxWidth)
        return layout(width, placeable.height) {
            val cursor = cursorRect(transformedText, cursorOffset, textLayoutResultProvider())
            scrollerPosition.update(cursor?.left ?: 0f, cursor?.right ?: 0f, width, placeable.width)
            // For example, offset 300 places the text at x = -300, showing it from 300 onwards.
            placeable.placeRelative(-scrollerPosition.offset.roundToInt(), 0)
        }
    }
}
