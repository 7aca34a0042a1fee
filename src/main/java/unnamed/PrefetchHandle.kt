package unnamed

/** Prefetches the items a lazy list will show next: it remembers the indices asked for until they are composed. */
class PrefetchHandle {
    private val pending = LinkedHashSet<Int>()

    fun schedulePrefetch(index: Int) {
        pending.add(index)
    }

    fun cancel(index: Int) {
        pending.remove(index)
    }

    fun pendingIndices(): List<Int> = pending.toList()
}
