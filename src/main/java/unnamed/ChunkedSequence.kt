package unnamed

/** The elements of [source] in lists of [size] (the last list may be shorter), lazily, in order. */
class ChunkedSequence<T>(
    val source: Sequence<T>,
    val size: Int
) : Sequence<List<T>> {
    init {
        require(size > 0) { "size $size must be greater than zero." }
    }

    override fun iterator(): Iterator<List<T>> = object : Iterator<List<T>> {
        val elements = source.iterator()

        override fun hasNext(): Boolean = elements.hasNext()

        override fun next(): List<T> {
            if (!elements.hasNext()) throw NoSuchElementException()
            val chunk = ArrayList<T>(size)
            while (chunk.size < size && elements.hasNext()) {
                chunk.add(elements.next())
            }
            return chunk
        }
    }
}
