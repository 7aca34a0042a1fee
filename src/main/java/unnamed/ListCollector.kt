package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Adds every value it is given to [list]; [source] is what the values come from. */
class ListCollector(val list: MutableList<Any>, val source: Any?, val kind: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        list.add(value)
    }
}
