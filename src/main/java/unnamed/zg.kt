package unnamed

/** The state an animation ended in (Compose's AnimationState). */
typealias zg = androidx.compose.animation.core.AnimationState<*, *>
