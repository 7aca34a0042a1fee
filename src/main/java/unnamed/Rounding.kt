package unnamed

import kotlin.math.roundToInt

/** Rounding to pixels. */
object Rounding {
    @JvmStatic
    fun round(value: Float): Int = value.roundToInt()
}
