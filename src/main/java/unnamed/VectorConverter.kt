package unnamed

/** Converts values of type T to and from animation vectors of type V. */
typealias VectorConverter<T, V> = androidx.compose.animation.core.TwoWayConverter<T, V>
