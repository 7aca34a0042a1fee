package unnamed

/** Why an animation ended (Compose's AnimationEndReason). */
typealias qg = androidx.compose.animation.core.AnimationEndReason
