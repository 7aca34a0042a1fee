package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.State

/** The state of an animation created on demand by an [AnimationTransition]: reading [value] brings the animation up to the parent's segment. */
class DeferredAnimationData(
    val owner: AnimationTransition,
    val animation: TransitionAnimation,
    var transitionSpec: (Any?) -> Any?,
    var targetValueByState: (Any?) -> Any?,
) : State<Any?> {
    @Suppress("UNCHECKED_CAST")
    fun updateAnimationStates(segment: TransitionSegment) {
        val targetValue = targetValueByState.invoke(segment.targetState)
        animation.updateTargetValue(targetValue, transitionSpec.invoke(segment) as FiniteAnimationSpec<Any?>)
    }

    override val value: Any?
        get() {
            updateAnimationStates(owner.parentTransition.segment)
            return animation.value
        }
}
