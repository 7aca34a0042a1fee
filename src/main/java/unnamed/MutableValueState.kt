package unnamed

/** A snapshot state that can be written (Compose's MutableState). */
typealias MutableValueState<T> = androidx.compose.runtime.MutableState<T>
