/*
 * Lazily builds one child animation for a parent transition and keeps it in an equality-checked
 * state holder. The first call to getOrCreateTransition creates a TransitionAnimation from the
 * parent's current state, wraps it and registers it with the parent. Later calls reuse that
 * object.
 */
package unnamed

import androidx.compose.animation.core.TwoWayConverter

class AnimationTransition(
    val parentTransition: TransitionModel,
    val typeConverter: TwoWayConverter<Any?, AnimationVector>,
    val label: String
) {
    val animationState = StateFactory.mutableState(null, StatePolicies.equalityPolicy)

    fun getOrCreateTransition(
        transitionSpec: (Any?) -> Any?,
        targetValueByState: (Any?) -> Any?
    ): DeferredAnimationData {
        var transition = animationState.value as DeferredAnimationData?

        if (transition == null) {
            val initialValue = targetValueByState.invoke(parentTransition.currentState)
            val targetValue = targetValueByState.invoke(parentTransition.currentState)
            val initialVelocityVector =
                VectorUtils.newInstance(typeConverter.convertToVector.invoke(targetValue) as AnimationVector)

            val internal = TransitionAnimation(
                parentTransition,
                initialValue,
                initialVelocityVector,
                typeConverter,
                label
            )

            val new = DeferredAnimationData(
                this@AnimationTransition, internal,
                transitionSpec, targetValueByState
            )

            animationState.value = new

            // The parent's animations list gets this child only once, when it is first created.
            parentTransition.animations.add(internal)
            transition = new
        }

        // The lambdas are replaced on every call, so the update against the parent's segment uses
        // the latest ones.
        transition.targetValueByState = targetValueByState
        transition.transitionSpec = transitionSpec
        transition.updateAnimationStates(parentTransition.segment)
        return transition
    }
}
