package unnamed

/** A sequence of the elements of [sequence] for which [predicate] returns [sendWhen]; with sendWhen false it drops them instead. */
class FilteringSequence<T>(
    val sequence: Sequence<T>,
    val sendWhen: Boolean = true,
    val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val source = sequence.iterator()
        var nextState = -1 // -1 unknown, 0 done, 1 has an item
        var nextItem: T? = null

        private fun calcNext() {
            while (source.hasNext()) {
                val item = source.next()
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1) calcNext()
            if (nextState == 0) throw NoSuchElementException()
            val result = nextItem
            nextItem = null
            nextState = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        override fun hasNext(): Boolean {
            if (nextState == -1) calcNext()
            return nextState == 1
        }
    }
}
