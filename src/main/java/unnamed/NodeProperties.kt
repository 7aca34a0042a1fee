/*
 * Exposes Compose UI's node constructor and its setter callbacks, which a layout uses to create a
 * ComposeUiNode and give it its measure policy, composition locals and composite key hash. The
 * file-level suppressions let this code reach ComposeUiNode members that Compose keeps internal.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package unnamed

import androidx.compose.ui.node.ComposeUiNode

/** How a layout node is created and updated while composing. */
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
