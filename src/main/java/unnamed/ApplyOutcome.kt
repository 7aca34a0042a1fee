package unnamed

/** The outcome of applying a snapshot ([Success] or [Failure]). */
sealed class ApplyOutcome {
    object Success : ApplyOutcome()

    class Failure(val snapshot: StateSnapshot) : ApplyOutcome()

    fun check() {
        if (this is Failure) throw IllegalStateException("Snapshot apply failed")
    }
}
