package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Collectors: kind 0 animates [helper] toward each emitted value (a Float, or true for 1 and false for 0) in [scope]. */
class FlowWrapper(private val kind: Int, private val helper: AnimatedFloat, private val scope: CoroutineScope) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val target = when (value) {
            is Float -> value
            is Boolean -> if (value) 1f else 0f
            is Number -> value.toFloat()
            else -> return
        }
        scope.launch { helper.animateTo(target) }
    }
}
