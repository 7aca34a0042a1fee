package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/** Scope of a produceState block: the state it writes and the coroutine context it runs in. */
class ProduceStateScope(
    state: MutableState<Any?>,
    override val coroutineContext: CoroutineContext,
) : androidx.compose.runtime.ProduceStateScope<Any?>, MutableState<Any?> by state {
    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing {
        try {
            suspendCancellableCoroutine<Nothing> { }
        } finally {
            onDispose()
        }
    }
}
