package unnamed

/** The indices of the items prefetched last, at most [capacity] of them (the oldest go first). */
class PrefetchBuffer(private val capacity: Int) {
    private val indices = ArrayDeque<Int>()

    fun add(index: Int) {
        indices.remove(index)
        indices.addLast(index)
        while (indices.size > capacity) indices.removeFirst()
    }

    fun contains(index: Int): Boolean = index in indices

    fun clear() {
        indices.clear()
    }
}
