package unnamed

/** The alignment of a child in its box. */
typealias LayoutAlignment = androidx.compose.ui.Alignment
