package unnamed

/** Collects the elements of a primitive array while it is read; [position] is the next free slot */
abstract class PrimitiveArrayBuilder<A> {
    var position: Int = 0

    abstract fun build(): A
}
