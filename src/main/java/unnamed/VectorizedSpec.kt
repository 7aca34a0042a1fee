package unnamed

/** An animation spec over animation vectors, with a finite duration. */
typealias VectorizedSpec<V> = androidx.compose.animation.core.VectorizedFiniteAnimationSpec<V>
