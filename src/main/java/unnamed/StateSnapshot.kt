package unnamed

/** A snapshot of state: its [id] and the ids it must treat as [invalid] (not yet applied). */
abstract class StateSnapshot(id: Int, invalid: IdSet) {
    var id: Int = id
        internal set
    var invalid: IdSet = invalid
        internal set

    var disposed: Boolean = false
        protected set

    open val readObserver: Function1<Any, Unit>? get() = null

    abstract fun release()

    abstract fun onChildActivated(snapshot: StateSnapshot)

    abstract fun onChildDeactivated(snapshot: StateSnapshot)

    abstract fun newReadOnlyChild(function: Function1<Any, Unit>?): StateSnapshot
}
