package unnamed

/** The semantics properties of a node (Compose's SemanticsConfiguration). */
typealias SemanticsConfig = androidx.compose.ui.semantics.SemanticsConfiguration
