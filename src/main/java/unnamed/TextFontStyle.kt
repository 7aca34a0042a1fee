package unnamed

/** A font style: 0 normal, 1 italic. */
typealias TextFontStyle = androidx.compose.ui.text.font.FontStyle
