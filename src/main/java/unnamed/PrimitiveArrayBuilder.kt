package unnamed

/** Collects the elements of a primitive array while it is read; [position] is the next free slot and [build] gives the array. */
abstract class PrimitiveArrayBuilder<A> {
    var position: Int = 0

    abstract fun build(): A
}
