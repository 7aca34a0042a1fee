package unnamed

import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
internal suspend fun <T> CoroutineScope.fetchCoroutine(extractor: SessionSource<T>, flowBlock: FlowBlock) {
    val holder = extractor
    holder.session.execute(SafeBridge(1, flowBlock, this))
}
