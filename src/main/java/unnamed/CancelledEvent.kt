package unnamed

/** The connection was set up again, so the operation's stream ends here. */
class CancelledEvent : OperationEvent(null)
