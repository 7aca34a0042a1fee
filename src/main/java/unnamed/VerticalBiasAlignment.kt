package unnamed

import kotlin.math.roundToInt

/** Vertical alignment by a bias from -1 (top) to 1 (bottom). */
data class VerticalBiasAlignment(val bias: Float) {
    fun align(size: Int, space: Int): Int = ((space - size) / 2f * (1 + bias)).roundToInt()
}
