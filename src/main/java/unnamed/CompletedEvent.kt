package unnamed

/** The server finished the operation: no more data will come. */
class CompletedEvent(id: String?) : OperationEvent(id)
