package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec

/** An expand or shrink: the [alignment] it grows from, the size [size] gives for the full packed size, and the spec it animates with. */
class SizeChange(
    val alignment: DirectionalAlignment,
    val size: (Long) -> Long,
    val animationSpec: FiniteAnimationSpec<Any?>,
    val clip: Boolean = true,
)
