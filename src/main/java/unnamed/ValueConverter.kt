package unnamed

/** Converts animated values to and from animation vectors. */
typealias ValueConverter = androidx.compose.animation.core.TwoWayConverter<Any?, androidx.compose.animation.core.AnimationVector>
