/*
 * Wraps Compose runtime, UI and foundation calls so that callers pass the composer or the modifier
 * explicitly. It also adds a bridge that runs Flow.collect from a caller that passes its
 * continuation by hand.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Compose runtime helpers the copies call. */
object ComposeUtils {
    @JvmStatic
    fun snapshotFlow(block: () -> Any?): Flow<Any?> = androidx.compose.runtime.snapshotFlow(block)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun materializerOf(modifier: Modifier): Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> =
        androidx.compose.ui.layout.materializerOf(modifier) as Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit>

    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    @JvmStatic
    fun heightIn(min: Float, max: Float): Modifier =
        androidx.compose.ui.Modifier.heightIn(androidx.compose.ui.unit.Dp(min), androidx.compose.ui.unit.Dp(max))

    @JvmStatic
    fun clipToBounds(modifier: Modifier): Modifier = modifier.clipToBounds()

    @JvmStatic
    fun bringIntoViewRequester(modifier: Modifier, requester: Scrollable): Modifier =
        modifier.bringIntoViewRequester((requester as ScrollableImpl).requester)

}

/** Collects this flow from a hand-written state machine: returns [CoroutineSingletons.COROUTINE_SUSPENDED] when the collection suspends. */
fun <T> Flow<T>.collect(collector: FlowCollector<T>, continuation: Continuation<Any?>): Any? {
    // Wrapping collect in a suspend lambda lets it start on the caller's continuation.
    val block: suspend () -> Unit = { collect(collector) }
    // Runs without a dispatcher up to the first suspension. It returns Unit if collection finishes
    // at once; otherwise the continuation is resumed when it ends.
    return block.startCoroutineUninterceptedOrReturn(continuation)
}
