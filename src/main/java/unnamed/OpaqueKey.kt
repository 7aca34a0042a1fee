package unnamed

/** A group key made from a name and compared by it. */
data class OpaqueKey(val key: String)
