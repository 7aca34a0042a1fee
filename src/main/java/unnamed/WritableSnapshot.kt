package unnamed

/**
 * A snapshot that may be written and then applied; [writeObserver] sees every write.
 */
open class WritableSnapshot(
    id: Int,
    invalid: IdSet,
    override val readObserver: Function1<Any, Unit>?,
    val writeObserver: Function1<Any, Unit>?,
) : StateSnapshot(id, invalid) {
    /** Index of this snapshot's pin in [SnapshotState], or -1 once released. */
    var pinIndex: Int = SnapshotState.pin(id, invalid)

    /** Whether [applyChanges] already ran. */
    var applied: Boolean = false
        protected set

    private var activeChildren = 0

    /** The states written in this snapshot. */
    val modified: MutableSet<Any> = HashSet()

    /** Records a write of [state]: notifies the write observer. */
    fun recordWrite(state: Any) {
        modified.add(state)
        writeObserver?.invoke(state)
    }

    /**
     * Applies this snapshot's changes: the snapshot is closed and its id is no longer invalid for
     * snapshots taken afterwards.
     */
    open fun applyChanges(): ApplyOutcome {
        synchronized(SnapshotState.lock) {
            check(!applied) { "Unsupported operation on a snapshot that has been applied" }
            check(!disposed) { "Cannot apply a disposed snapshot" }
            applied = true
            SnapshotState.close(id)
            SnapshotState.notifyApplied(modified.toSet(), this)
        }
        return ApplyOutcome.Success
    }

    /** Closes the current id and continues under a fresh one. */
    open fun advanceState() {
        synchronized(SnapshotState.lock) {
            SnapshotState.close(id)
            id = SnapshotState.openNewId()
        }
    }

    override fun onChildActivated(snapshot: StateSnapshot) {
        activeChildren++
    }

    override fun onChildDeactivated(snapshot: StateSnapshot) {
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
}
