@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

/** The main measure pass of a layout node (Compose's MeasurePassDelegate). */
internal typealias MeasurePassState = androidx.compose.ui.node.LayoutNodeLayoutDelegate.MeasurePassDelegate
