/*
 * Runs a magnifier for as long as its coroutine lives. It creates the lens and redraws its content
 * on each draw signal. In a snapshot flow it rereads the centre, anchor and zoom states, then
 * moves the lens or hides it. Size changes are reported in dp to the size callback.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** The running magnifier: creates it, redraws it whenever [drawSignals] signals, and follows the states: while the centre is valid it moves the magnifier, else it hides it. */
class LensEffect(
    private val factory: LensFactory,
    private val style: LensStyle,
    private val view: View,
    private val density: Density,
    private val zoom: Float,
    private val drawSignals: MutableSharedFlow<Unit>,
    private val onSizeChangedState: State<Any?>,
    private val isCenterValid: ExpandTransition,
    private val sourceCenterInRoot: ExpandTransition,
    private val targetCenterState: State<Any?>,
    private val anchorPosition: MutableValueHolder,
    private val zoomState: State<Any?>,
    private val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lens = factory.create(style, view, density, zoom)
        var previousSize = lens.size
        reportSize(previousSize)
        lens.updateContent()
        // This is a child coroutine of scope, so the redraws stop when the effect is cancelled.
        scope.launch { drawSignals.collect { lens.updateContent() } }
        try {
            // The block itself moves or hides the lens, and it reruns whenever a state it read
            // changes; collect only keeps it running.
            snapshotFlow {
                if (isCenterValid.value == true) {
                    val source = toPackedOffset(sourceCenterInRoot.value)
                    @Suppress("UNCHECKED_CAST")
                    val target = toPackedOffset((targetCenterState.value as (Density) -> Any?).invoke(density))
                    val anchor = toPackedOffset(anchorPosition.value)
                    // Unless both the target and the anchor are specified, the magnifier centre is
                    // left unspecified.
                    val magnifierCenter = if (OffsetValue.isSpecified(target) && OffsetValue.isSpecified(anchor)) {
                        OffsetValue.plus(anchor, target)
                    } else {
                        OffsetValue.UNSPECIFIED
                    }
                    lens.update(source, magnifierCenter, (zoomState.value as Number).toFloat())
                    if (lens.size != previousSize) {
                        previousSize = lens.size
                        reportSize(previousSize)
                    }
                } else {
                    lens.dismiss()
                }
            }.collect()
        } finally {
            // Dismisses on cancellation or failure, so the lens is hidden however the effect ends.
            lens.dismiss()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun reportSize(size: Long) {
        val callback = onSizeChangedState.value as ((Long) -> Any?)? ?: return
        // Converts pixels to dp: 300×150 at density 2 reports 150×75.
        callback.invoke(OffsetValue.pack(IntSizes.width(size) / density.density, IntSizes.height(size) / density.density))
    }
}
