/*
 * Draws the content and, when the packed label size has a positive width, clips a rectangle out of
 * it so the outline's top edge is left open where the label sits. The gap is centred vertically on
 * y = 0 and spans the label height. Horizontally it runs from the start padding, widened by the
 * cut-out padding on both sides, and is mirrored from the right edge in right-to-left layouts.
 */
package unnamed

import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.LayoutDirection as UiLayoutDirection

/** Draws an outline with a gap for the label: when the packed label size has a width, the content is drawn with that gap clipped out. */
class OutlineCutoutLambda(
    private val labelSize: Long,
    private val paddingValues: PaddingValues,
    private val kind: Int,
) : LambdaBase(1), (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        val labelWidth = OffsetValue.x(labelSize)
        // A zero or negative width means there is no label, so the content is drawn without any
        // clip.
        if (labelWidth <= 0f) {
            scope.drawContent()
            return
        }
        with(scope) {
            val innerPadding = OutlineDefaults.cutoutPadding.toPx()
            val leftLtr = paddingValues.calculateLeftPadding(layoutDirection).toPx() - innerPadding
            val rightLtr = leftLtr + labelWidth + 2 * innerPadding
            // Example at density 1 with a 16 px start padding, 4 px cut-out padding and a 50 px
            // label: left-to-right gives 12..70; right-to-left in a 300 px box gives 230..288.
            val left = if (layoutDirection == UiLayoutDirection.Rtl) size.width - rightLtr else leftLtr.coerceAtLeast(0f)
            val right = if (layoutDirection == UiLayoutDirection.Rtl) size.width - leftLtr.coerceAtLeast(0f) else rightLtr
            val labelHeight = OffsetValue.y(labelSize)
            // ClipOp.Difference draws everything except this rectangle.
            clipRect(left, -labelHeight / 2, right, labelHeight / 2, ClipOp.Difference) {
                scope.drawContent()
            }
        }
    }
}
