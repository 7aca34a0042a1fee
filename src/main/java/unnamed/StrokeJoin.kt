/*
 * Maps the integer stroke joins to names and to the platform's Paint.Join. A value outside 0..2
 * reads as "Unknown" in nameOf, but toPlatform falls back to MITER.
 */
package unnamed

/** Stroke join values: 0 miter, 1 round, 2 bevel. */
object StrokeJoin {
    const val Miter = 0
    const val Round = 1
    const val Bevel = 2

    @JvmStatic
    fun isEqual(a: Int, b: Int): Boolean = a == b

    @JvmStatic
    fun nameOf(join: Int): String = when (join) {
        Miter -> "Miter"
        Round -> "Round"
        Bevel -> "Bevel"
        else -> "Unknown"
    }

    @JvmStatic
    fun toPlatform(join: Int): android.graphics.Paint.Join = when (join) {
        Round -> android.graphics.Paint.Join.ROUND
        Bevel -> android.graphics.Paint.Join.BEVEL
        else -> android.graphics.Paint.Join.MITER
    }
}
