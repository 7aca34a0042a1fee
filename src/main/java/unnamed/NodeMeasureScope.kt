package unnamed

/** The scope of a measure pass over packed values: density conversions, [layout] and alignment line positions. */
interface NodeMeasureScope {
    fun density(): Float

    fun fontScale(): Float

    fun intToDp(f: Int): Float

    fun pxToDp(f: Float): Float

    fun dpToPx(f: Float): Float

    fun roundTextUnitToPx(l: Long): Int

    fun roundDpToPx(f: Float): Int

    fun dpSizeToSize(l: Long): Long

    fun textUnitToPx(l: Long): Float

    fun dpToSp(f: Float): Long

    fun sizeToDpSize(l: Long): Long

    fun pxToSp(f: Float): Long

    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: Function1<*, *>): FlowUtilsResult

    fun alignmentLinePosition(alignmentLine: AlignmentLine): Int
}
