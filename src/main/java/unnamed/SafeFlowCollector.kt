package unnamed

import kotlin.coroutines.coroutineContext

/**
 * Forwards emitted values to [collector]. [collect] runs [block] on a collector bound to the
 * current coroutine context and then does the same for a nested [SafeFlowCollector].
 */
class SafeFlowCollector<T>(
    val collector: zb1<T>,
    val block: suspend (nz3<T>) -> Unit
) : zb1<T> {
    override suspend fun emit(value: T) {
        return collector.emit(value)
    }

    suspend fun collect() {
        val safeCollector = nz3<T>(collector, coroutineContext)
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
