/*
 * Supplies composer-level building blocks: tracked composable lambdas, node property updates, a
 * restartable wrapper around ContentStyle.Content, and emission of a layout node. LayoutNode
 * combines them. It opens a group, creates or reuses the node, and sets its properties through
 * updateNode. It then applies the materialized modifier and composes content inside the node.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

/** Composable helpers of the compiled bodies, called with the composer as compiled code does. */
object ComposeFunctions {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun composableLambda(composer: Composer, key: Int, block: Any): Function2<Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block) as Function2<Composer, Int, Unit>

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <N, V> updateNode(composer: Composer, value: V, setter: (N, V) -> Unit) {
        // Compares against the remembered slot, so the setter runs only on insert or when the
        // value changed. Callers must keep their updateNode calls in the same order on every
        // composition.
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter as (Any?, V) -> Unit)
        }
    }

    @JvmStatic
    fun StateContent(state: ContentState, callbacks: ContentCallbacks, style: ContentStyle, composer: Composer, changed: Int) {
        val restart = composer.startRestartGroup(-1240461120)
        // Only the bits of changed within 0x380 are passed on.
        style.Content(state, callbacks, restart, changed and 0x380)
        // When the group read state, the returned scope recomposes it by calling StateContent
        // again with bit 0 of changed set.
        restart.endRestartGroup()?.updateScope { c, _ ->
            StateContent(state, callbacks, style, c, RuntimeUtils.updateChangedFlags(changed or 1))
        }
    }

    @JvmStatic
    fun LayoutNode(
        modifier: Modifier,
        measurePolicy: androidx.compose.ui.layout.MeasurePolicy,
        composer: Composer,
        content: (Composer) -> Unit,
    ) {
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = RuntimeUtils.currentCompositeKeyHash(composer)
        val localMap = composer.currentCompositionLocalMap
        val materialized = ComposeUtils.materializerOf(modifier)
        if (composer.applier !is androidx.compose.runtime.Applier<*>) RuntimeUtils.invalidApplier()
        composer.startReusableNode()
        // When inserting, a node is created from the factory; otherwise the existing node at this
        // position is reused.
        if (composer.inserting) composer.createNode(NodeProperties.nodeFactory) else composer.useNode()
        updateNode(composer, measurePolicy, NodeProperties.setMeasurePolicy)
        updateNode(composer, localMap, NodeProperties.setLocalMap)
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            CompositionOutlines.updateKeyHash(compositeKeyHash, composer, compositeKeyHash, NodeProperties.setCompositeKeyHash)
        }
        // Applies the materialized modifier to the node before content composes its children.
        materialized.invoke(ComposerOutlines.skippableUpdater(composer, "composer", composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        content(composer)
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
    }
}
