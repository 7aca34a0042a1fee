package unnamed

/** Helpers of a pointer id (a Long value class). */
object PointerIdValue {
    @JvmStatic
    fun equalsImpl(a: Long, b: Long): Boolean = a == b

    @JvmStatic
    fun toStringImpl(id: Long): String = "PointerId(value=$id)"
}
