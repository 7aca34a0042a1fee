package unnamed

/** The axis a text field scrolls along. */
typealias ScrollOrientation = androidx.compose.foundation.gestures.Orientation
