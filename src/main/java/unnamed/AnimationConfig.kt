package unnamed

/** How a Float animates. */
typealias AnimationConfig = androidx.compose.animation.core.AnimationSpec<Float>
