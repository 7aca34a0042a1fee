/*
 * Records a value as remembered in the composer, then applies it to the emitted node through the
 * setter.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package unnamed

import androidx.compose.ui.node.ComposeUiNode

/** Updates of an emitted node. */
object CompositionOutlines {
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: (ComposeUiNode, Int) -> Unit) {
        composer.updateRememberedValue(value)
        // The setter receives the emitted node with the value just remembered.
        composer.apply(value, setter)
    }
}
