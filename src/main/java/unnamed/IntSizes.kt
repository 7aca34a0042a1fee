package unnamed

/** Packs an IntSize: width in the high 32 bits, height in the low 32 bits. */
object IntSizes {
    @JvmStatic
    fun pack(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)

    @JvmStatic
    fun of(width: Int, height: Int): Long = pack(width, height)

    @JvmStatic
    fun width(packed: Long): Int = (packed shr 32).toInt()

    @JvmStatic
    fun height(packed: Long): Int = (packed and 0xffffffffL).toInt()
}
