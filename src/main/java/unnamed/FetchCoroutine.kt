package unnamed

import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
internal suspend fun <T> CoroutineScope.fetchCoroutine(extractor: SessionSource<T>, flowBlock: FlowBlock) {
    // This unchecked cast throws ClassCastException if the extractor is not a SessionHolder.
    val holder = extractor as SessionHolder<T>
    holder.session.execute(SafeBridge(1, flowBlock, this))
}
