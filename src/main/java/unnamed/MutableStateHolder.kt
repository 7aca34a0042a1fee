package unnamed

/** A snapshot mutable state holding any value. */
typealias MutableStateHolder = androidx.compose.runtime.MutableState<Any?>
