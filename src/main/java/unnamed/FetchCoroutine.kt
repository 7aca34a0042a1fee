/*
 * Runs the source's session with a SafeBridge built from the flow block and this coroutine scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
internal suspend fun <T> CoroutineScope.fetchCoroutine(source: SessionSource<T>, flowBlock: FlowBlock) {
    source.session.execute(SafeBridge(1, flowBlock, this))
}
