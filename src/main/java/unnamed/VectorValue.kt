package unnamed

/** An animation vector. */
typealias VectorValue = androidx.compose.animation.core.AnimationVector
