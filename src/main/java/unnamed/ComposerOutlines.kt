/*
 * Static helpers over the composer for emitted layout nodes: one wraps a composer as a node
 * updater, the other closes four groups in one call.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package unnamed

import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode

/** Composer helpers of the emitted layout nodes. */
object ComposerOutlines {
    /**
     * Wraps the first composer; the node updater applies its changes through it.
     */
    @JvmStatic
    fun skippableUpdater(composer: Composer, name: String, composer2: Composer): SkippableUpdater<ComposeUiNode> =
        SkippableUpdater(composer)

    @JvmStatic
    fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        // Ends four groups in argument order, each call with its own flag.
        composer.endGroup(first)
        composer.endGroup(second)
        composer.endGroup(third)
        composer.endGroup(fourth)
    }
}
