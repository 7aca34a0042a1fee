/*
 * A composable layout that stacks all its children at the top-left corner and sizes itself to fit
 * the largest child.
 */
package unnamed

import androidx.compose.ui.layout.MeasurePolicy

/** Simple layouts. */
object LayoutFunctions {
    @JvmStatic
    fun simpleLayout(modifier: Modifier, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int, mask: Int) {
        val restart = composer.startRestartGroup(-2105228848)
        ComposeFunctions.LayoutNode(modifier, policy, restart) { c -> content.invoke(c, (changed shr 3) and 0xe) }
        // When recomposition can restart here, simpleLayout is called again with the same
        // arguments.
        restart.endRestartGroup()?.updateScope { c, _ ->
            simpleLayout(modifier, content, c, RuntimeUtils.updateChangedFlags(changed or 1), mask)
        }
    }

    private val policy = MeasurePolicy { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        // For example, children of 40×10 and 20×30 within 0..100 give 40×30; with no children, the
        // size is the minimums.
        val width = (placeables.maxOfOrNull { it.width } ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = (placeables.maxOfOrNull { it.height } ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            // In right-to-left layouts, narrower children align to the right edge.
            for (placeable in placeables) placeable.placeRelative(0, 0)
        }
    }
}
