package unnamed

/** A modifier node that adds semantics (Compose's SemanticsModifierNode). */
typealias SemanticsModifier = androidx.compose.ui.node.SemanticsModifierNode
