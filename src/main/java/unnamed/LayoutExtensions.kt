@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.unit.Constraints

/** Layout calls with packed constraints. */

/** Measures with the packed [constraints]. */
fun Measurable.measure(constraints: Long): Placeable = measure(Constraints(constraints))

/** Places [placeable] at ([x], [y]). */
fun PlacementScope.place(placeable: Placeable, x: Int, y: Int) {
    placeable.place(x, y)
}

/** This modifier followed by one that [factory] builds when composed. */
fun androidx.compose.ui.Modifier.withFactory(
    inspectorInfo: (androidx.compose.ui.platform.InspectorInfo) -> Unit,
    factory: Function3<Modifier, Composer, Int, Modifier>,
): Modifier = then(ComposedModifier(factory))
