package unnamed

import kotlin.math.roundToInt

/** Alignment by a horizontal and a vertical bias from -1 to 1; the horizontal one is mirrored in right-to-left layouts. */
data class BiasAlignment(val horizontalBias: Float, val verticalBias: Float) : DirectionalAlignment {
    override fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        val centerX = (IntSizes.width(space) - IntSizes.width(size)) / 2f
        val centerY = (IntSizes.height(space) - IntSizes.height(size)) / 2f
        val resolvedHorizontal = if (layoutDirection == androidx.compose.ui.unit.LayoutDirection.Ltr) horizontalBias else -horizontalBias
        val x = centerX * (1 + resolvedHorizontal)
        val y = centerY * (1 + verticalBias)
        return OffsetPacking.pack(x.roundToInt(), y.roundToInt())
    }
}
