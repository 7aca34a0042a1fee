package unnamed

/** A snapshot state read by a flow or an effect. */
typealias StateSource = androidx.compose.runtime.State<Any?>
