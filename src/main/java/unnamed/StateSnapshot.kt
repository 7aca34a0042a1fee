package unnamed

/**
 * A snapshot of state: its [id] and the ids it must treat as [invalid] (not yet applied).
 */
abstract class StateSnapshot(id: Int, invalid: IdSet) {
    var id: Int = id
        internal set
    var invalid: IdSet = invalid
        internal set

    /** Set once the snapshot is released. */
    var disposed: Boolean = false
        protected set

    /** Called for every state read inside this snapshot, or null. */
    open val readObserver: Function1<Any, Unit>? get() = null

    /** Releases the snapshot and its pin on old records. */
    abstract fun release()

    abstract fun onChildActivated(snapshot: StateSnapshot)

    abstract fun onChildDeactivated(snapshot: StateSnapshot)

    /** A read-only snapshot nested in this one. */
    abstract fun newReadOnlyChild(function: Function1<Any, Unit>?): StateSnapshot
}
