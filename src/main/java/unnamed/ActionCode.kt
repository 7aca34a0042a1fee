package unnamed

/** An IME action (done, go, search ...) by its code. */
data class ActionCode(val value: Int)
