package unnamed

import androidx.compose.animation.core.SpringSpec

/** A spring spec of [stiffness] that stops within [visibilityThreshold]; [mask] is the default-argument mask. */
fun FlowUtils.spring(stiffness: Float, visibilityThreshold: Any?, mask: Int): SpringSpec<Any?> =
    SpringSpec(dampingRatio = 1f, stiffness = stiffness, visibilityThreshold = visibilityThreshold)
