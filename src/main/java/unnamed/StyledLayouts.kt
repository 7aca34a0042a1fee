/*
 * Composes content inside a layout node measured with a top-start box policy, with TextStyleLocal
 * set to the given style for everything inside it.
 */
package unnamed

/** Boxes whose content is written in a given text style. */
object StyledLayouts {
    @JvmStatic
    fun StyledBox(
        modifier: Modifier,
        style: TextStyle,
        content: Function2<Composer, Int, Unit>,
        composer: Composer,
        changed: Int,
    ) {
        val restart = composer.startRestartGroup(1873283146)
        val policy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.topStart, false, restart)
        ComposeFunctions.LayoutNode(modifier, policy, restart) { c ->
            CompositionLocalProviders.CompositionLocalProvider(
                arrayOf<ProvidedValue>(TextStyleLocal.local.provides(style)),
                content,
                c,
                (changed shr 3) and 0x70,
            )
        }
        // When invalidated, the scope recomposes StyledBox with the same arguments, and changed
        // gets its lowest bit set before going through updateChangedFlags.
        restart.endRestartGroup()?.updateScope { c, _ ->
            StyledBox(modifier, style, content, c, RuntimeUtils.updateChangedFlags(changed or 1))
        }
    }
}
