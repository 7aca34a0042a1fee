package unnamed

/** A keyed message from the backend: which field or case ([key]) and its text. */
data class KeyMessage(val key: String, val message: String)
