package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/** Hands each value to [block] while [scope] is active; once the scope is cancelled, the next value ends the collection. */
class SafeBridge<T>(val kind: Int, val block: FlowBlock, val scope: CoroutineScope) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        scope.ensureActive()
        block.invoke(value)
    }
}
