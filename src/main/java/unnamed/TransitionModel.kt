/*
 * Holds a transition's current and target states and its play time, and passes each frame on to
 * its child animations. animateTo resets the play time and restarts every child. onFrame gives
 * each child the frame time and, once no child is still running, makes the target the current
 * state.
 */
package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** A transition between states: its child [animations] run from [currentState] toward [targetState], driven by the play time. */
class TransitionModel(initialState: Any?, val label: String? = null) {
    var currentState: Any? by mutableStateOf(initialState)
        private set
    var targetState: Any? by mutableStateOf(initialState)
        private set

    var playTimeNanos: Long by mutableLongStateOf(0L)
        private set

    val animations: MutableList<TransitionAnimation> = ArrayList()

    val segment: TransitionSegment
        get() = TransitionSegment(currentState, targetState)

    val isRunning: Boolean
        get() = animations.any { !it.isFinished }

    fun animateTo(target: Any?) {
        // Asking for the same target again is ignored, so running animations continue rather than
        // restart.
        if (target != targetState) {
            targetState = target
            playTimeNanos = 0L
            for (animation in animations) animation.restart()
        }
    }

    fun onFrame(playTimeNanos: Long) {
        this.playTimeNanos = playTimeNanos
        for (animation in animations) animation.onPlayTimeChanged(playTimeNanos)
        // With no child animations isRunning is false, so the current state follows the target at
        // the first frame.
        if (!isRunning) currentState = targetState
    }
}
