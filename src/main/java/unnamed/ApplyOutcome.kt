package unnamed

/**
 * The outcome of applying a snapshot ([Success] or [Failure]). Its companion also holds the
 * lookups of a single-element operation context (R8 merged them into this class).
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

    companion object {
        /**
         * The element itself when its key is [key], else null.
         */
        @JvmStatic
        fun getElement(element: OperationContextElement, key: OperationContextKey): OperationContextElement? =
            if (element.key == key) element else null

        /**
         * The context without [key]: empty when the element has that key, else the element.
         */
        @JvmStatic
        fun minusKey(element: OperationContextElement, key: OperationContextKey): OperationContext =
            if (element.key == key) EmptyOperationContext else element
    }
}
