package unnamed

/** Measures of a packed Size. */
object SizeMath {
    @JvmStatic
    fun minDimension(size: Long): Float = minOf(OffsetValue.x(size), OffsetValue.y(size))
}
