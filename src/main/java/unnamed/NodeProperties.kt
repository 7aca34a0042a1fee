package unnamed

import androidx.compose.ui.node.ComposeUiNode

/**
 * How a layout node is created and updated while composing.
 */
object NodeProperties {
    @JvmField
    val nodeFactory: () -> ComposeUiNode = ComposeUiNode.Constructor

    @JvmField
    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy

    @JvmField
    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals

    @JvmField
    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
}
