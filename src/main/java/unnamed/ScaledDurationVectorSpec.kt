package unnamed

/** A spring over animation vectors: damping ratio, stiffness and visibility threshold. */
typealias ScaledDurationVectorSpec<V> = androidx.compose.animation.core.VectorizedSpringSpec<V>
