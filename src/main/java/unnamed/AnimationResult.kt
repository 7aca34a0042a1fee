/*
 * Bundles the state an animation ended in with the reason it ended, and prints both for logging.
 */
package unnamed

import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationState

class AnimationResult(
    val endState: AnimationState<*, *>,
    val endReason: AnimationEndReason
) {
    override fun toString(): String {
        return "AnimationResult(endReason=" + endReason + ", endState=" + endState + ')'
    }
}
