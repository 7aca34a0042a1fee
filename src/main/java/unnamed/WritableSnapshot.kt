/*
 * A mutable snapshot that collects the states written in it and applies them together. The shared
 * lock is held for the whole check-and-apply. A shared map records which snapshot id last applied
 * each state. An apply fails if any written state was last applied by a higher id or by an id in
 * this snapshot's invalid set. Otherwise it records this id for every written state, closes the id
 * and notifies observers. Release closes the id unless the snapshot was applied, and frees its pin
 * once.
 */
package unnamed

/** A snapshot that may be written and then applied; [writeObserver] sees every write. */
open class WritableSnapshot(
    id: Int,
    invalid: IdSet,
    override val readObserver: Function1<Any, Unit>?,
    val writeObserver: Function1<Any, Unit>?,
) : StateSnapshot(id, invalid) {
    /**
     * Reset to -1 once release has freed the pin, so the pin is never freed twice.
     */
    var pinIndex: Int = SnapshotState.pin(id, invalid)

    var applied: Boolean = false
        protected set

    private var activeChildren = 0

    val modified: MutableSet<Any> = HashSet()

    fun recordWrite(state: Any) {
        modified.add(state)
        writeObserver?.invoke(state)
    }

    open fun applyChanges(): ApplyOutcome {
        synchronized(SnapshotState.lock) {
            check(!applied) { "Unsupported operation on a snapshot that has been applied" }
            check(!disposed) { "Cannot apply a disposed snapshot" }
            // A state that a snapshot this one cannot see has applied since is a conflict.
            if (modified.any { appliedBy[it]?.let { w -> w > id || invalid.get(w) } == true }) return ApplyOutcome.Failure(this)
            applied = true
            for (state in modified) appliedBy[state] = id
            SnapshotState.close(id)
            // Observers get a copy of the written set, not the live set that later writes would
            // change.
            SnapshotState.notifyApplied(modified.toSet(), this)
        }
        return ApplyOutcome.Success
    }

    open fun advanceState() {
        synchronized(SnapshotState.lock) {
            SnapshotState.close(id)
            // The same object stays in use under a fresh open id after its old id is closed.
            id = SnapshotState.openNewId()
        }
    }

    override fun onChildActivated(snapshot: StateSnapshot) {
        activeChildren++
    }

    override fun onChildDeactivated(snapshot: StateSnapshot) {
        // Deactivating more children than were activated is rejected rather than letting the count
        // go negative.
        check(activeChildren > 0) { "No active child snapshots" }
        activeChildren--
    }

    override fun newReadOnlyChild(function: Function1<Any, Unit>?): StateSnapshot {
        val child = ReadOnlySnapshot(id, invalid, function)
        onChildActivated(child)
        return child
    }

    open fun newWritableChild(function: Function1<Any, Unit>?, function1: Function1<Any, Unit>?): WritableSnapshot {
        val child = SnapshotState.takeNewSnapshot(SnapshotLambda(ObserverPair(function, function1, 0), 10)) as WritableSnapshot
        onChildActivated(child)
        return child
    }

    override fun release() {
        synchronized(SnapshotState.lock) {
            if (!disposed) {
                disposed = true
                if (!applied) SnapshotState.close(id)
                if (pinIndex >= 0) {
                    SnapshotState.releasePinned(pinIndex)
                    pinIndex = -1
                }
            }
        }
    }

    private companion object {
        /**
         * Shared by all snapshots, with weak keys, so states that are no longer referenced drop
         * out of the map.
         */
        val appliedBy = java.util.WeakHashMap<Any, Int>()
    }
}
