package unnamed

/** Coordinates of a packed Offset. */
object OffsetBits {
    @JvmStatic
    fun xOf(packed: Long): Float = OffsetValue.x(packed)

    @JvmStatic
    fun yOf(packed: Long): Float = OffsetValue.y(packed)
}
