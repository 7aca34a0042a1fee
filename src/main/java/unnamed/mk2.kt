package unnamed

import kotlin.math.roundToInt

/** Rounding helpers. */
object mk2 {
    @JvmStatic
    fun b(value: Float): Int = value.roundToInt()
}
