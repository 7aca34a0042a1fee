package unnamed

/** An error the server sent that is not tied to one operation. */
class GeneralErrorEvent(val payload: Map<String, Any?>?) : OperationEvent(null)
