package unnamed

/** The text style of a styled box's content. */
typealias ContentTextStyle = androidx.compose.ui.text.TextStyle
