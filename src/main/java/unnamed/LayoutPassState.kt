@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

/** The lookahead pass of a layout node (Compose's LookaheadPassDelegate). */
internal typealias LayoutPassState = androidx.compose.ui.node.LayoutNodeLayoutDelegate.LookaheadPassDelegate
