@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

/**
 * Forwards emitted values to [collector]. [collect] runs [block] on a collector bound to the
 * current coroutine context and then does the same for a nested [SafeFlowCollector].
 */
class SafeFlowCollector<T>(
    val collector: FlowCollector<T>,
    val block: suspend (FlowCollector<T>) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return collector.emit(value)
    }

    suspend fun collect() {
        val safeCollector = SafeCollector<T>(collector, coroutineContext)
        try {
            block(safeCollector)
        } finally {
            // Released in finally, so it also runs when block throws or is cancelled.
            safeCollector.releaseIntercepted()
        }

        // Reached only after block completes normally. An exception from block skips the nested
        // collect.
        if (collector is SafeFlowCollector<*>) {
            collector.collect()
        }
    }
}
