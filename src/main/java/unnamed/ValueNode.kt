package unnamed

/** A node whose current value is read in a snapshot observation. */
fun interface ValueNode {
    fun currentValue(): Any?
}
