/*
 * Jumps the value to 1, then suspends while it animates back to 0.
 */
package unnamed

object PulseAnimationCoroutine {

    suspend fun pulse(animationHelper: AnimatedFloat) {
        animationHelper.snapTo(1.0f)
        animationHelper.animateTo(0.0f, AnimationDefaults.pulseSpec)
    }
}
