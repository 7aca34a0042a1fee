/*
 * Runs as a pointerInput block that turns a touch into press interactions on an interaction source
 * and calls the current click lambda on a tap. The emits run in separate coroutines on scope, so
 * the gesture detector does not wait for collectors. pressState holds the active press from down
 * until release or cancel, then null.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** Press handling of a clickable: each press is emitted to [target] (and kept in [pressState]), released or cancelled when it ends, and a tap calls [callback]'s lambda. */
class PointerInputBlock(
    private val scope: CoroutineScope,
    private val pressState: MutableStateRef,
    private val target: MutableInteractionSource,
    private val callback: State<Any?>,
    private val continuation: Continuation<Unit>?,
) : suspend (PointerInputScope) -> Unit {
    /**
     * callback is read at tap time, so the latest lambda is called, and it receives the tap
     * position packed into an OffsetValue.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: PointerInputScope) {
        // tryAwaitRelease suspends until the pointer goes up (true) or the gesture is cancelled
        // (false), which chooses Release or Cancel for the same Press object.
        input.detectTapGestures(
            onPress = { offset ->
                val press = PressInteraction.Press(offset)
                scope.launch { target.emit(press) }
                pressState.value = press
                val released = tryAwaitRelease()
                val end = if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press)
                scope.launch { target.emit(end) }
                pressState.value = null
            },
            onTap = { offset ->
                (callback.value as (Any?) -> Any?).invoke(OffsetValue(OffsetValue.pack(offset.x, offset.y)))
            },
        )
    }
}
