/*
 * Pins its id and invalid set in SnapshotState at construction, and undoes that pin under
 * SnapshotState.lock on release. It refuses child activation, and its read-only children share its
 * id and invalid set.
 */
package unnamed

/** A snapshot that may only be read; [readObserver] sees every read. */
class ReadOnlySnapshot(
    id: Int,
    invalid: IdSet,
    override val readObserver: Function1<Any, Unit>?,
) : StateSnapshot(id, invalid) {
    /**
     * A negative index means nothing is pinned. Release sets -1 after freeing, so a pin is never
     * released twice.
     */
    private var pinIndex = SnapshotState.pin(id, invalid)

    override fun release() {
        synchronized(SnapshotState.lock) {
            if (!disposed) {
                disposed = true
                SnapshotState.close(id)
                if (pinIndex >= 0) {
                    SnapshotState.releasePinned(pinIndex)
                    pinIndex = -1
                }
            }
        }
    }

    override fun onChildActivated(snapshot: StateSnapshot) {
        SnapshotErrors.unsupported()
    }

    override fun onChildDeactivated(snapshot: StateSnapshot) {
        SnapshotErrors.unsupported()
    }

    override fun newReadOnlyChild(function: Function1<Any, Unit>?): StateSnapshot =
        ReadOnlySnapshot(id, invalid, function)
}
