package unnamed

/** A font weight. */
typealias vg1 = androidx.compose.ui.text.font.FontWeight
