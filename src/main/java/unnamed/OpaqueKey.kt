package unnamed

/**
 * A group key that is compared by identity.
 */
typealias OpaqueKey = androidx.compose.runtime.OpaqueKey
