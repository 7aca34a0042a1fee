package unnamed

/** A node that knows where it is laid out, if it is. */
fun interface BoundsNode {
    fun coordinates(): Coordinates?

    fun interface Coordinates {
        fun size(): Long
    }
}
