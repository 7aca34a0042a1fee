/*
 * Picks an animation spec for one segment of an enter or exit transition by comparing the
 * segment's initial and target states. Only PreEnter to Visible and Visible to PostExit consult a
 * stored size change. Any other pair of states, or a null change, falls back to a single shared
 * spring.
 */
@file:OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)

package unnamed

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

/** Spec lambdas of [AnimatedSizeLayoutModifier] for a transition segment: kind 2 is the size spec (the expand's or the shrink's, else a spring). */
class LookaheadDelegate(private val modifier: AnimatedSizeLayoutModifier, private val kind: Int) : LambdaBase(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val segment = p1 as TransitionSegment
        val change = when {
            segment.initialState == EnterExitState.PreEnter && segment.targetState == EnterExitState.Visible ->
                modifier.expand.value as SizeChange?
            segment.initialState == EnterExitState.Visible && segment.targetState == EnterExitState.PostExit ->
                modifier.shrink.value as SizeChange?
            else -> null
        }
        return change?.animationSpec ?: defaultSpec
    }

    companion object {
        /**
         * Created once in the companion, so every delegate returns this same spring object
         * whenever it falls back.
         */
        private val defaultSpec = spring<Any?>(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = AnimatedIntSize(IntSizes.pack(1, 1)))
    }
}
