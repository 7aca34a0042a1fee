package unnamed

/** Collects the elements of a primitive array while it is read; [position] is the next free slot and [build]. */
abstract class PrimitiveArrayBuilder<A> {
    var position: Int = 0

    abstract fun build(): A
}
