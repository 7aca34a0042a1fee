package unnamed

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.text.style.ResolvedTextDirection

/** Draws a selection handle image tinted by [tint]; the image is mirrored when the handle points left (a start handle in left-to-right text, unless the handles crossed). */
class TintedDrawBlock(
    private val isStartHandle: Boolean,
    private val direction: ResolvedTextDirection,
    private val handlesCrossed: Boolean,
    private val image: ImageBitmap,
    private val tint: TintFilter,
) : LambdaBase(1), (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val ltr = direction == ResolvedTextDirection.Ltr && !handlesCrossed ||
            direction == ResolvedTextDirection.Rtl && handlesCrossed
        val pointsLeft = if (isStartHandle) ltr else !ltr
        scope.scale(if (pointsLeft) -1f else 1f, 1f) {
            drawImage(image, colorFilter = tint.toCompose())
        }
    }
}
