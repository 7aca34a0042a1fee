package unnamed

/** A suspending step run for each value a session sends. */
fun interface FlowBlock {
    suspend fun invoke(value: Any?)
}
