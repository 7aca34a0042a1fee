package unnamed

/** A mutable snapshot state (reads and writes go to [state]); it also serves where the copies expect an [ExpandTransition]. */
class MutableStateRef(private val state: androidx.compose.runtime.MutableState<Any?>) :
    androidx.compose.runtime.MutableState<Any?> by state, ExpandTransition {
    override var value: Any?
        get() = state.value
        set(value) {
            state.value = value
        }
}
