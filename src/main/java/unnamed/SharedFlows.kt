/*
 * Builds shared flows of Unit signals with a chosen replay count and overflow policy.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Shared flows of signals. */
object SharedFlows {
    @JvmStatic
    fun create(replay: Int, onBufferOverflow: BufferOverflow): MutableSharedFlow<Unit> =
        MutableSharedFlow(replay = replay, onBufferOverflow = onBufferOverflow)
}
