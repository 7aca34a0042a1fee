package unnamed

/** Runs a suspending callback for a target with a payload. */
fun interface ActionOwner {
    suspend fun callback(target: ActionTarget, payload: Any?)
}
