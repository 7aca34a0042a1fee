package unnamed

/** A measure policy: measures and places children, and gives the layout's intrinsic sizes. */
interface el2 {
    fun measure_3p2s80s(measureScope: hl2, measurables: List<al2>, constraints: Long): FlowUtilsResult

    fun maxIntrinsicHeight(intrinsicMeasureScope: bw1, measurables: List<al2>, width: Int): Int =
        v42.f(this, intrinsicMeasureScope, measurables, width)

    fun maxIntrinsicWidth(intrinsicMeasureScope: bw1, measurables: List<al2>, height: Int): Int =
        v42.h(this, intrinsicMeasureScope, measurables, height)

    fun minIntrinsicHeight(intrinsicMeasureScope: bw1, measurables: List<al2>, width: Int): Int =
        v42.j(this, intrinsicMeasureScope, measurables, width)

    fun minIntrinsicWidth(intrinsicMeasureScope: bw1, measurables: List<al2>, height: Int): Int =
        v42.l(this, intrinsicMeasureScope, measurables, height)
}
