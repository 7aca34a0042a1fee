package unnamed

/** A read-only snapshot state (a derived state, a scroll state...): [value] reads [state]. */
open class ObservableState(private val state: androidx.compose.runtime.State<Any?>) : ExpandTransition {
    override val value: Any?
        get() = state.value
}
