package unnamed

/** The measure pass of a layout node: its alignment lines, and the parent's delegate that owns the lines it reports to. */
class MeasurePassDelegate(var parent: MeasurePassDelegate? = null) {
    val alignmentLines: AlignmentLinesState = AlignmentLinesState()

    fun alignmentLinesOwner(): MeasurePassDelegate? = parent
}
