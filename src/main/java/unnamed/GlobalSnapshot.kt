/*
 * Acts as the root writable snapshot, whose write observer is taken from SnapshotState's
 * registered write observers at construction. It can't be applied directly: applyChanges always
 * throws. Advancing state and taking child snapshots go through SnapshotState instead, using
 * wrappers built from the observers passed in.
 */
package unnamed

/**
 * The global snapshot.
 */
class GlobalSnapshot(id: Int, invalid: IdSet) :
    WritableSnapshot(id, invalid, null,
        initialWriteObserver()
    ) {

    override fun release() {
        synchronized(SnapshotState.lock) {
            // Only a snapshot that is still pinned (index 0 or more) is unpinned, and setting the
            // index to -1 makes a second release do nothing.
            val pinned = pinIndex
            if (pinned >= 0) {
                SnapshotState.releasePinned(pinned)
                pinIndex = -1
            }
        }
    }

    override fun applyChanges(): ApplyOutcome = throw IllegalStateException(
        "Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot"
    )

    override fun onChildDeactivated(snapshot: StateSnapshot): Unit = SnapshotErrors.unsupported()

    override fun onChildActivated(snapshot: StateSnapshot): Unit = SnapshotErrors.unsupported()

    override fun advanceState() {
        SnapshotState.advance()
    }

    override fun newReadOnlyChild(function: Function1<Any, Unit>?): StateSnapshot =
        SnapshotState.takeNewSnapshot(SnapshotLambda(SnapshotLambda(function, 9), 10)) as StateSnapshot

    override fun newWritableChild(function: Function1<Any, Unit>?, function1: Function1<Any, Unit>?): WritableSnapshot =
        SnapshotState.takeNewSnapshot(SnapshotLambda(ObserverPair(function, function1, 0), 10)) as WritableSnapshot

    companion object {
        // A single registered write observer is used as is; several are combined into one
        private fun initialWriteObserver(): Function1<Any, Unit>? =
            synchronized(SnapshotState.lock) {
                val observers = SnapshotState.writeObservers
                // This snapshot keeps the copy taken under the lock; when no observer is
                // registered, its observer is null.
                val list = if (!observers.isEmpty()) observers.toMutableList() else null
                if (list != null) {
                    list.singleOrNull() ?: CombinedObserver(list, 4)
                } else {
                    null
                }
            }
    }
}
