package unnamed

/**
 * Measures of a packed Size.
 */
object SizeMath {
    /** The smaller of width and height. */
    @JvmStatic
    fun minDimension(size: Long): Float = minOf(OffsetValue.x(size), OffsetValue.y(size))
}
