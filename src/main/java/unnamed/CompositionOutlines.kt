package unnamed

import androidx.compose.ui.node.ComposeUiNode

/**
 * Updates of an emitted node.
 */
object CompositionOutlines {
    /**
     * Remembers [hash] and sets it on the node through [setter] (called when the node is new or
     * the hash changed).
     */
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: (ComposeUiNode, Int) -> Unit) {
        composer.updateRememberedValue(value)
        composer.apply(value, setter)
    }
}
