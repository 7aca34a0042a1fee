/*
 * Measures and places a layout's children in one of two modes, chosen by the constructor used. In
 * the stacking mode the layout takes the largest child width and the largest child height, writes
 * that size into the scope's measuredSize and places every child at the origin. In the rect mode
 * each child is measured to fit its rect and placed at the rect's rounded corner, while the layout
 * fills the maximum constraints. Intrinsic sizes in stacking mode are the largest value any child
 * reports, and otherwise come from NodeMeasurePolicyDefaults.
 */
package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * variant 0 is built from an AnimatedContentRootScope and stacks every child at the origin. variant 1 is built from a
 * function that returns one rect per child. measure casts source to match.
 */
class IntrinsicSizeMeasurePolicy private constructor(
    val variant: Int,
    val source: Any,
) : NodeMeasurePolicy {

    constructor(placements: Function0<*>) : this(1, placements)
    constructor(scope: AnimatedContentRootScope) : this(0, scope)

    override fun maxIntrinsicHeight(
        intrinsicMeasureScope: IntrinsicScope,
        measurables: List<MeasurableNode>,
        width: Int
    ) = when (variant) {
        // With no children the maximum is null and the height falls back to 0.
        0 -> measurables.asSequence().maxOfOrNull { measurable -> measurable.maxIntrinsicHeight(width) } ?: 0
        else -> NodeMeasurePolicyDefaults.maxIntrinsicHeight(this, intrinsicMeasureScope, measurables, width)
    }

    override fun maxIntrinsicWidth(
        intrinsicMeasureScope: IntrinsicScope,
        measurables: List<MeasurableNode>,
        height: Int
    ) = when (variant) {
        0 -> measurables.asSequence().maxOfOrNull { measurable -> measurable.maxIntrinsicWidth(height) } ?: 0
        else -> NodeMeasurePolicyDefaults.maxIntrinsicWidth(this, intrinsicMeasureScope, measurables, height)
    }

    override fun measure(
        measureScope: MeasurePassScope,
        measurables: List<MeasurableNode>,
        constraints: Long
    ) = when (variant) {
        0 -> {
            val placeables = measurables.map { measurable -> measurable.measure(constraints) }
            // Width and height may come from different children: children of 100x20 and 40x60 give
            // a 100x60 layout.
            val width = placeables.maxByOrNull { it.width }?.width ?: 0
            val height = placeables.maxByOrNull { it.height }?.height ?: 0

            val measuredSize = (source as AnimatedContentRootScope).measuredSize
            // Stores the measured size in the scope before placement so that readers of it see this
            // pass's size.
            measuredSize.value = IntSize(width, height)
            NodeMeasurePolicyDefaults.layout(measureScope, width, height) {
                for (placeable in placeables) {
                    // Every child is drawn at the same corner, so later children overlap earlier
                    // ones.
                    placeable.placeRelative(0, 0)
                }
            }
        }
        else -> {
            // A null list places nothing, and a null rect skips only its child; mapIndexed keeps
            // rect i paired with child i.
            val rects = (source as Function0<*>).invoke() as List<Rect?>?
            val placements = rects?.mapIndexed { index, itemRect ->
                itemRect?.let { rect ->
                    // Measure each inline item with the floored size of its rect as the maximum constraints
                    val placeable = measurables[index].measure(
                        ConstraintValues.of(
                            0, floor(rect.width).toInt(),
                            0, floor(rect.height).toInt()
                        )
                    )
                    // Sizes are floored but the offset is rounded: a rect at left 10.6, top 3.2
                    // with width 20.9 is placed at (11, 3) with a maximum width of 20.
                    val offset = IntOffset(rect.left.roundToInt(), rect.top.roundToInt())
                    placeable to offset
                }
            }?.filterNotNull()

            // The layout size ignores the children and always takes the maximum width and height
            // of the incoming constraints.
            NodeMeasurePolicyDefaults.layout(
                measureScope,
                ConstraintValues.maxWidth(constraints),
                ConstraintValues.maxHeight(constraints)
            ) {
                placements?.forEach { (placeable, offset) ->
                    placeable.placeWithLayer(offset)
                }
            }
        }
    }

    override fun minIntrinsicHeight(
        intrinsicMeasureScope: IntrinsicScope,
        measurables: List<MeasurableNode>,
        width: Int
    ) = when (variant) {
        // Minimum intrinsics in stacking mode also take the largest child value, since every child
        // must fit in the shared area.
        0 -> measurables.asSequence().maxOfOrNull { measurable -> measurable.minIntrinsicHeight(width) } ?: 0
        else -> NodeMeasurePolicyDefaults.minIntrinsicHeight(this, intrinsicMeasureScope, measurables, width)
    }

    override fun minIntrinsicWidth(
        intrinsicMeasureScope: IntrinsicScope,
        measurables: List<MeasurableNode>,
        height: Int
    ) = when (variant) {
        0 -> measurables.asSequence().maxOfOrNull { measurable -> measurable.minIntrinsicWidth(height) } ?: 0
        else -> NodeMeasurePolicyDefaults.minIntrinsicWidth(this, intrinsicMeasureScope, measurables, height)
    }

}
