package unnamed

/**
 * Global snapshot bookkeeping: the id counter, the open snapshots, the pins on old records, the
 * global snapshot and the registered observers. Every change happens under [lock].
 */
object SnapshotState {
    @JvmField
    val lock = Any()

    private var nextSnapshotId = 1

    /** Ids of the snapshots that are open (not yet applied or released). */
    var openSnapshots: IdSet = IdSet.EMPTY
        private set

    private val pins = ArrayList<Int?>()

    /** Write observers registered for the global snapshot. */
    @JvmField
    val writeObservers: MutableList<Function1<Any, Unit>> = ArrayList()

    /** Apply observers: called with the changed states and the snapshot that applied them. */
    @JvmField
    val applyObservers: MutableList<Function2<Set<Any>, StateSnapshot, Unit>> = ArrayList()

    /** The current global snapshot; [advance] replaces it. */
    var globalSnapshot: GlobalSnapshot = run {
        val id = openNewId()
        GlobalSnapshot(id, IdSet.EMPTY)
    }
        private set

    /** Takes a new id and marks it open. */
    fun openNewId(): Int = synchronized(lock) {
        val id = nextSnapshotId++
        openSnapshots = openSnapshots.set(id)
        id
    }

    /** Marks [id] closed, so later snapshots see its writes. */
    fun close(id: Int) {
        synchronized(lock) {
            openSnapshots = openSnapshots.clear(id)
        }
    }

    /** Pins the lowest id [id] and [invalid] can still read; returns the pin's index. */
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

    /** Releases the pin at [index]. */
    fun releasePinned(index: Int) {
        synchronized(lock) {
            if (index in pins.indices) pins[index] = null
        }
    }

    /** The lowest id still pinned, or the next id when nothing is pinned. */
    fun lowestPinnedId(): Int = synchronized(lock) {
        pins.filterNotNull().minOrNull() ?: nextSnapshotId
    }

    /**
     * Advances the global snapshot: its id is closed and a new global snapshot takes over with a
     * fresh id, so the global changes become visible to snapshots taken afterwards.
     */
    fun advance() {
        val previous: GlobalSnapshot
        val next: GlobalSnapshot
        synchronized(lock) {
            previous = globalSnapshot
            close(previous.id)
            val id = openNewId()
            next = GlobalSnapshot(id, openSnapshots.clear(id))
            globalSnapshot = next
        }
        val changes = previous.modified.toSet()
        if (changes.isNotEmpty()) notifyApplied(changes, previous)
        previous.release()
    }

    /**
     * Takes a new snapshot: [block] gets the currently open ids (which the new snapshot must treat
     * as invalid) and returns the snapshot, whose id is then marked open.
     */
    fun takeNewSnapshot(block: Function1<IdSet, Any?>): Any? {
        val snapshot = synchronized(lock) {
            val invalid = openSnapshots
            block.invoke(invalid)
        }
        return snapshot
    }

    /** Tells the apply observers that [changes] were applied by [snapshot]. */
    fun notifyApplied(changes: Set<Any>, snapshot: StateSnapshot) {
        val observers = synchronized(lock) { applyObservers.toList() }
        for (observer in observers) observer.invoke(changes, snapshot)
    }
}
