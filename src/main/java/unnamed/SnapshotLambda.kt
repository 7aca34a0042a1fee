package unnamed

/** Snapshot lambdas: kind 9 is a read observer that forwards to [captured] (or does nothing when it is null). */
class SnapshotLambda(private val captured: Any?, private val kind: Int) : LambdaBase(1), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            9 -> {
                (captured as Function1<Any, Unit>?)?.invoke(p1 as Any)
                Unit
            }
            else -> {
                val invalid = p1 as IdSet
                val id = SnapshotState.openNewId()
                if (captured is ObserverPair) {
                    WritableSnapshot(id, invalid, captured.readObserver, captured.writeObserver)
                } else {
                    ReadOnlySnapshot(id, invalid, captured as Function1<Any, Unit>?)
                }
            }
        }
    }
}
