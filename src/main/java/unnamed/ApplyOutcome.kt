package unnamed

/**
 * The outcome of applying a snapshot ([Success] or [Failure]).
 */
sealed class ApplyOutcome {
    /** The changes were applied. */
    object Success : ApplyOutcome()

    /** The changes conflicted with [snapshot]'s and were not applied. */
    class Failure(val snapshot: StateSnapshot) : ApplyOutcome()

    /** Throws when the apply failed. */
    fun check() {
        if (this is Failure) throw IllegalStateException("Snapshot apply failed")
    }
}
