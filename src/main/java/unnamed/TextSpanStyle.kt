package unnamed

/** The style of a span of text. */
typealias TextSpanStyle = androidx.compose.ui.text.SpanStyle
