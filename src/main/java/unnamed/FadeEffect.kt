package unnamed

data class FadeEffect(
    val alpha: Float,
    val animationSpec: FadeAnimationSpec
) {
    /**
     * toString prints the name Fade, not FadeEffect, with both fields.
     */
    override fun toString(): String = "Fade(alpha=$alpha, animationSpec=$animationSpec)"
}
