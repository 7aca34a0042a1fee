package unnamed

/** A node that knows where it is laid out, if it is. */
fun interface BoundsNode {
    fun coordinates(): Coordinates?

    fun interface Coordinates {
        /** The packed IntSize (width high, height low). */
        fun size(): Long
    }
}
