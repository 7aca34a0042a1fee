package unnamed

/** A node that reacts to events with [onEvent]. */
class CallbackNode(val onEvent: (CallbackEvent) -> Unit)
