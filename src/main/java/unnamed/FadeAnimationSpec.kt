package unnamed

/** The spec a fade animates its alpha with. */
typealias FadeAnimationSpec = androidx.compose.animation.core.FiniteAnimationSpec<Float>
