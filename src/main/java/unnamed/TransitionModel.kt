package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * A transition between states: its child [animations] run from [currentState] toward
 * [targetState], driven by [onFrame] with the play time in nanoseconds.
 */
class TransitionModel(initialState: Any?, val label: String? = null) {
    var currentState: Any? by mutableStateOf(initialState)
        private set
    var targetState: Any? by mutableStateOf(initialState)
        private set

    /** The play time of the running segment, in nanoseconds. */
    var playTimeNanos: Long by mutableLongStateOf(0L)
        private set

    /** The child animations. */
    val animations: MutableList<TransitionAnimation> = ArrayList()

    /** The segment from [currentState] to [targetState]. */
    val segment: TransitionSegment
        get() = TransitionSegment(currentState, targetState)

    /** Whether a child animation is still running. */
    val isRunning: Boolean
        get() = animations.any { !it.isFinished }

    /**
     * Starts moving to [target]: the play time restarts and every child animation gets its new
     * target the next time it is read.
     */
    fun animateTo(target: Any?) {
        if (target != targetState) {
            targetState = target
            playTimeNanos = 0L
            for (animation in animations) animation.restart()
        }
    }

    /**
     * Advances to [playTimeNanos]; when every child animation finished, the target becomes the
     * current state.
     */
    fun onFrame(playTimeNanos: Long) {
        this.playTimeNanos = playTimeNanos
        for (animation in animations) animation.onPlayTimeChanged(playTimeNanos)
        if (!isRunning) currentState = targetState
    }
}
