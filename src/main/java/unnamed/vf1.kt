package unnamed

/** A font family. */
typealias vf1 = androidx.compose.ui.text.font.FontFamily
