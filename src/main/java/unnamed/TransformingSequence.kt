package unnamed

/** A sequence that gives [transform] of each element of [sequence], lazily, in order. */
class TransformingSequence<T, R>(
    val sequence: Sequence<T>,
    val transform: (T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val source = sequence.iterator()

        override fun next(): R = transform(source.next())

        override fun hasNext(): Boolean = source.hasNext()
    }
}
