package unnamed

/** A pointer id. */
typealias ii3 = androidx.compose.ui.input.pointer.PointerId
