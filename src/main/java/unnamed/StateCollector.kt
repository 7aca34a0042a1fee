package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Flow collector that writes every emitted value into [state]. */
class StateCollector(private val state: MutableStateHolder, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        state.value = value
    }
}
