/*
 * Animates one value of a TransitionModel. updateTargetValue starts a new TargetBasedAnimation
 * from the current value and carries over the running animation's velocity. restart rebuilds the
 * animation for play time zero. onPlayTimeChanged samples the animation at the model's play time
 * and snaps to the target at its end. value is Compose state, so its readers are notified as it
 * moves.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.spring
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** One child animation of a [TransitionModel]: [value] moves from where it is toward [targetValue] with the [animationSpec] it was given. */
class TransitionAnimation(
    val transition: TransitionModel,
    initialValue: Any?,
    private val initialVelocityVector: AnimationVector,
    val typeConverter: TwoWayConverter<Any?, AnimationVector>,
    val label: String,
) : State<Any?> {
    override var value: Any? by mutableStateOf(initialValue)
        private set

    var targetValue: Any? = initialValue
        private set

    var animationSpec: FiniteAnimationSpec<Any?> = spring()
        private set

    var isFinished: Boolean = true
        private set

    private var startNanos = 0L

    private var animation = TargetBasedAnimation<Any?, AnimationVector>(animationSpec as androidx.compose.animation.core.AnimationSpec<Any?>, typeConverter, initialValue, initialValue, initialVelocityVector = initialVelocityVector)

    fun updateTargetValue(target: Any?, spec: FiniteAnimationSpec<Any?>) {
        // A new animation is built when the target or the spec changes, or when the animation has
        // finished but rests away from the target.
        if (target != targetValue || spec != animationSpec || isFinished && target != value) {
            val elapsed = transition.playTimeNanos - startNanos
            // Keeps motion continuous: with startNanos at 100 ms and play time at 250 ms, the
            // velocity is sampled at 150 ms into the old animation.
            val velocity = if (isFinished) initialVelocityVector else animation.getVelocityVectorFromNanos(elapsed)
            targetValue = target
            animationSpec = spec
            animation = TargetBasedAnimation<Any?, AnimationVector>(spec as androidx.compose.animation.core.AnimationSpec<Any?>, typeConverter, value, target, initialVelocityVector = velocity)
            // Elapsed time for this animation is counted from the play time at which it was
            // retargeted.
            startNanos = transition.playTimeNanos
            isFinished = false
        }
    }

    fun restart() {
        // Matches the model resetting its play time to zero; the animation starts from the
        // constructor's initial velocity, not from the current one.
        startNanos = 0L
        animation = TargetBasedAnimation<Any?, AnimationVector>(animationSpec as androidx.compose.animation.core.AnimationSpec<Any?>, typeConverter, value, targetValue, initialVelocityVector = initialVelocityVector)
        // When the value already equals the target, the animation counts as finished, and
        // onPlayTimeChanged skips it.
        isFinished = value == targetValue
    }

    fun onPlayTimeChanged(playTimeNanos: Long) {
        if (isFinished) return
        // A play time earlier than startNanos is clamped to zero elapsed time, so the animation is
        // never sampled before its start.
        val elapsed = (playTimeNanos - startNanos).coerceAtLeast(0L)
        value = animation.getValueFromNanos(elapsed)
        if (animation.isFinishedFromNanos(elapsed)) {
            // Snaps to the exact target at the end, so the last sample cannot leave the value
            // slightly off.
            value = targetValue
            isFinished = true
        }
    }
}
