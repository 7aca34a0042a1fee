/*
 * Keeps the animatable following a state: each target read from the state is either sprung to or
 * snapped to, and the collection runs until the calling coroutine is cancelled.
 */
package unnamed

import androidx.compose.animation.core.spring
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** Follows [targetState] with [animatable]: every new specified target starts a spring toward it; an unspecified one is snapped to. */
class AnimateToTargetBlock(
    private val targetState: ObservableState,
    private val animatable: OffsetAnimatable,
    private val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow emits each time the read target changes.
        snapshotFlow { targetState.value as PackedOffset }.collect { target ->
            if (OffsetValue.isSpecified(animatable.animatable.value.packed) && OffsetValue.isSpecified(target.packed)) {
                scope.launch {
                    animatable.animatable.animateTo(target, spring(visibilityThreshold = PackedOffset(SelectionAnimationDefaults.visibilityThreshold)))
                }
            } else {
                animatable.animatable.snapTo(target)
            }
        }
    }
}
