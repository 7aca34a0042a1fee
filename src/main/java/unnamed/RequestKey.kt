package unnamed

/** The key a running job is registered under. */
data class RequestKey(val value: Any?)
