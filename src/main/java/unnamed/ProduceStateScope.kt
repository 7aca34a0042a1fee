package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/** Scope of a produceState block: the state it writes and the coroutine context it runs in. */
class ProduceStateScope(
    state: MutableStateHolder,
    override val coroutineContext: CoroutineContext,
) : androidx.compose.runtime.ProduceStateScope<Any?>, MutableStateHolder by state {
    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing {
        try {
            suspendCancellableCoroutine<Nothing> { }
        } finally {
            onDispose()
        }
    }
}
