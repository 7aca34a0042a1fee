/*
 * Keeps the process-wide snapshot bookkeeping behind one lock: ids are handed out in rising order
 * and stay in openSnapshots until closed, pins keep the lowest id a snapshot may still read, and
 * advance swaps the global snapshot. Apply observers are always called outside the lock.
 */
package unnamed

/** Global snapshot bookkeeping: the id counter, the open snapshots, the pins on old records, the global snapshot. */
object SnapshotState {
    @JvmField
    val lock = Any()

    private var nextSnapshotId = 1

    var openSnapshots: IdSet = IdSet.EMPTY
        private set

    private val pins = ArrayList<Int?>()

    @JvmField
    val writeObservers: MutableList<Function1<Any, Unit>> = ArrayList()

    @JvmField
    val applyObservers: MutableList<Function2<Set<Any>, StateSnapshot, Unit>> = ArrayList()

    /**
     * Created after the counter, so the first global snapshot takes id 1 and has nothing invalid.
     */
    var globalSnapshot: GlobalSnapshot = run {
        val id = openNewId()
        GlobalSnapshot(id, IdSet.EMPTY)
    }
        private set

    fun openNewId(): Int = synchronized(lock) {
        val id = nextSnapshotId++
        openSnapshots = openSnapshots.set(id)
        id
    }

    fun close(id: Int) {
        synchronized(lock) {
            openSnapshots = openSnapshots.clear(id)
        }
    }

    /**
     * Stores the smaller of id and the invalid set's first element, reusing the first freed slot
     * before growing; e.g. id 7 with invalid starting at 3 stores 3, and an empty set stores 7.
     */
    fun pin(id: Int, invalid: IdSet): Int = synchronized(lock) {
        val lowest = (invalid.firstOrNull() ?: id).coerceAtMost(id)
        val free = pins.indexOf(null)
        if (free >= 0) {
            pins[free] = lowest
            free
        } else {
            pins.add(lowest)
            pins.size - 1
        }
    }

    fun releasePinned(index: Int) {
        synchronized(lock) {
            // Out-of-range indexes are ignored; a null slot is free for pin to reuse.
            if (index in pins.indices) pins[index] = null
        }
    }

    fun advance() {
        val previous: GlobalSnapshot
        val next: GlobalSnapshot
        synchronized(lock) {
            previous = globalSnapshot
            close(previous.id)
            val id = openNewId()
            // The new global snapshot treats every other still-open id as invalid.
            next = GlobalSnapshot(id, openSnapshots.clear(id))
            globalSnapshot = next
        }
        // Changes are read and observers called after the lock is released.
        val changes = previous.modified.toSet()
        if (changes.isNotEmpty()) notifyApplied(changes, previous)
        previous.release()
    }

    /**
     * block runs under the lock, so no id opens or closes between reading openSnapshots and
     * building the snapshot.
     */
    fun takeNewSnapshot(block: Function1<IdSet, Any?>): Any? {
        val snapshot = synchronized(lock) {
            val invalid = openSnapshots
            block.invoke(invalid)
        }
        return snapshot
    }

    fun notifyApplied(changes: Set<Any>, snapshot: StateSnapshot) {
        // Observers are copied under the lock, so the list may change while they run.
        val observers = synchronized(lock) { applyObservers.toList() }
        for (observer in observers) observer.invoke(changes, snapshot)
    }
}
