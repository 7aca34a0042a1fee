/*
 * Pairs an alpha value with a finite float animation spec; toString labels it Fade.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec

data class FadeEffect(
    val alpha: Float,
    val animationSpec: FiniteAnimationSpec<Float>
) {
    override fun toString(): String = "Fade(alpha=$alpha, animationSpec=$animationSpec)"
}
