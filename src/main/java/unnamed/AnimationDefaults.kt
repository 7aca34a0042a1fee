/*
 * Shares a pulse spec that repeats forever: 1 for half a second, then 0.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes

/** Default animation specs. */
object AnimationDefaults {
    @JvmField
    val pulseSpec: AnimationSpec<Float> = infiniteRepeatable(
        animation = keyframes {
            durationMillis = 1000
            1f at 0
            1f at 499
            // The 1 ms gap after 499 turns the drop into a step, not a fade.
            0f at 500
            0f at 999
        },
    )
}
