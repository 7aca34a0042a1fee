/*
 * Names the three stroke cap codes and maps them to display names and to Android's Paint.Cap.
 */
package unnamed

/** Stroke cap values: 0 butt, 1 round, 2 square. */
object StrokeCap {
    const val Butt = 0
    const val Round = 1
    const val Square = 2

    @JvmStatic
    fun isEqual(a: Int, b: Int): Boolean = a == b

    @JvmStatic
    fun nameOf(cap: Int): String = when (cap) {
        Butt -> "Butt"
        Round -> "Round"
        Square -> "Square"
        else -> "Unknown"
    }

    @JvmStatic
    fun toPlatform(cap: Int): android.graphics.Paint.Cap = when (cap) {
        Round -> android.graphics.Paint.Cap.ROUND
        Square -> android.graphics.Paint.Cap.SQUARE
        else -> android.graphics.Paint.Cap.BUTT
    }
}
