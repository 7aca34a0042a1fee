package unnamed

/**
 * Prefetches the items a lazy list will show next: it remembers the indices asked for until they
 * are composed or cancelled.
 */
class PrefetchHandle {
    private val pending = LinkedHashSet<Int>()

    /** Asks for the item at [index] to be prepared ahead of time. */
    fun schedulePrefetch(index: Int) {
        pending.add(index)
    }

    /** Drops the request for [index]. */
    fun cancel(index: Int) {
        pending.remove(index)
    }

    /** The indices waiting to be prepared, in request order. */
    fun pendingIndices(): List<Int> = pending.toList()
}
