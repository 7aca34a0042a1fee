package unnamed

/** The network failed while the operation ran. */
class FailureEvent(id: String?, val cause: Throwable?) : OperationEvent(id)
