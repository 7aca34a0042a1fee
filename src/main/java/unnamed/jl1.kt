package unnamed

/** IntOffset packing. */
object jl1 {
    @JvmStatic
    fun e(x: Int, y: Int): Long = OffsetPacking.pack(x, y)
}
