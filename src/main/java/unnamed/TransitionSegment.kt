package unnamed

import androidx.compose.animation.core.Transition

/** The segment a transition runs: from [initialState] to [targetState]. */
data class TransitionSegment(
    override val initialState: Any?,
    override val targetState: Any?,
) : Transition.Segment<Any?>
