package unnamed

/** An animation vector. */
typealias AnimVector = androidx.compose.animation.core.AnimationVector
