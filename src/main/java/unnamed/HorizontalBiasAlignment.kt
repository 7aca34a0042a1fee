package unnamed

import kotlin.math.roundToInt

/** Horizontal alignment by a bias from -1 (start) to 1 (end), mirrored in right-to-left layouts. */
data class HorizontalBiasAlignment(val bias: Float) {
    fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int {
        val resolvedBias = if (layoutDirection == androidx.compose.ui.unit.LayoutDirection.Ltr) bias else -bias
        return ((space - size) / 2f * (1 + resolvedBias)).roundToInt()
    }
}
