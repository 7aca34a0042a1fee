package unnamed

/** A modifier node that delegates to other nodes (Compose's DelegatingNode). */
typealias DelegatingModifierNode = androidx.compose.ui.node.DelegatingNode
