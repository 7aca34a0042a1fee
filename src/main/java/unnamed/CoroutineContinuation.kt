package unnamed

/** The continuation a coroutine state machine is created with. */
typealias CoroutineContinuation = kotlin.coroutines.Continuation<Unit>
