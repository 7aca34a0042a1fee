package unnamed

import kotlin.math.floor

/**
 * variant 0 is built from an ng and stacks every child at the origin. variant 1 is built from a
 * function that returns one rect per child. measure casts source to match.
 */
class IntrinsicSizeMeasurePolicy private constructor(
    val variant: Int,
    val source: Any,
) : el2 {

    constructor(placements: Function0<*>) : this(1, placements)
    constructor(scope: ng) : this(0, scope)

    override fun maxIntrinsicHeight(
        intrinsicMeasureScope: bw1,
        measurables: List<al2>,
        width: Int
    ) = when (variant) {
        // Takes the tallest child's value, and 0 when there are no children. The other three
        // variant 0 intrinsics follow the same rule.
        0 -> measurables.asSequence().maxOfOrNull { measurable -> measurable.n(width) } ?: 0
        else -> v42.f(this, intrinsicMeasureScope, measurables, width)
    }

    override fun maxIntrinsicWidth(
        intrinsicMeasureScope: bw1,
        measurables: List<al2>,
        height: Int
    ) = when (variant) {
        0 -> measurables.asSequence().maxOfOrNull { measurable -> measurable.b0(height) } ?: 0
        else -> v42.h(this, intrinsicMeasureScope, measurables, height)
    }

    override fun measure_3p2s80s(
        measureScope: hl2,
        measurables: List<al2>,
        constraints: Long
    ) = when (variant) {
        0 -> {
            val placeables = measurables.map { measurable -> measurable.s(constraints) }
            // Takes the size of the widest and tallest placeables, and 0 when there are none.
            val width = placeables.maxByOrNull { it.b }?.b ?: 0
            val height = placeables.maxByOrNull { it.c }?.c ?: 0

            val measuredSize = (source as ng).a
            // Stores the measured size in the ng before placement so that readers of it see this
            // pass's size.
            measuredSize.value = jv1(in0.f(width, height))
            v42.p(measureScope, width, height) {
                for (placeable in placeables) {
                    // Every child goes at the origin, so children overlap and the last one draws
                    // on top.
                    placeable.placeRelative(0, 0)
                }
            }
        }
        else -> {
            // The rect list is fetched again on every measure. A null list places nothing, and a
            // null rect skips its child while later indexes stay matched to measurables.
            val rects = (source as Function0<*>).invoke() as List<jq3?>?
            val placements = rects?.mapIndexed { index, itemRect ->
                itemRect?.let { rect ->
                    // Measure each inline item with the floored size of its rect as the maximum constraints
                    val placeable = measurables[index].s(
                        lr0.i(
                            floor(rect.c()).toInt(),
                            floor(rect.b()).toInt(),
                            5
                        )
                    )
                    val offset = jl1.e(mk2.b(rect.a), mk2.b(rect.b))
                    placeable to fv1(offset)
                }
            }?.filterNotNull()

            // The layout takes its size from the constraints, not from the rects it places.
            v42.p(
                measureScope,
                af0.h(constraints),
                af0.g(constraints)
            ) {
                placements?.forEach { (placeable, offset) ->
                    placeable.placeWithLayer(offset)
                }
            }
        }
    }

    override fun minIntrinsicHeight(
        intrinsicMeasureScope: bw1,
        measurables: List<al2>,
        width: Int
    ) = when (variant) {
        0 -> measurables.asSequence().maxOfOrNull { measurable -> measurable.a0(width) } ?: 0
        else -> v42.j(this, intrinsicMeasureScope, measurables, width)
    }

    override fun minIntrinsicWidth(
        intrinsicMeasureScope: bw1,
        measurables: List<al2>,
        height: Int
    ) = when (variant) {
        0 -> measurables.asSequence().maxOfOrNull { measurable -> measurable.q(height) } ?: 0
        else -> v42.l(this, intrinsicMeasureScope, measurables, height)
    }

}
