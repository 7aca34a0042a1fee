package unnamed

/** A modifier node that gives its layout parent data. */
typealias ParentDataProvider = androidx.compose.ui.node.ParentDataModifierNode
