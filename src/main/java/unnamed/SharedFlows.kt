package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Shared flows of signals.
 */
object SharedFlows {
    /** A signal flow that replays [replay] signals and handles a full buffer by [onBufferOverflow]. */
    @JvmStatic
    fun create(replay: Int, onBufferOverflow: OverflowPolicy): EventFlow =
        MutableSharedFlow(replay = replay, onBufferOverflow = onBufferOverflow)
}
