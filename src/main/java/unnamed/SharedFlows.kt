package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/** Shared flows of signals. */
object SharedFlows {
    @JvmStatic
    fun create(replay: Int, onBufferOverflow: OverflowPolicy): EventFlow =
        MutableSharedFlow(replay = replay, onBufferOverflow = onBufferOverflow)
}
