package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A suspending job run from a hand-written state machine: [execute] returns its result, or COROUTINE_SUSPENDED while it waits. */
fun interface SuspendBlock {
    fun execute(continuation: Continuation<Any?>): Any?

    companion object {
        fun of(block: suspend () -> Any?): SuspendBlock =
            SuspendBlock { continuation -> block.startCoroutineUninterceptedOrReturn(continuation) }
    }
}
