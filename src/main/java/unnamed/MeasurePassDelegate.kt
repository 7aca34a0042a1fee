package unnamed

/**
 * The measure pass of a layout node: its alignment lines, and the parent's delegate that owns
 * the lines it reports to.
 */
class MeasurePassDelegate(var parent: MeasurePassDelegate? = null) {
    val alignmentLines: AlignmentLinesState = AlignmentLinesState()

    /** The delegate whose alignment lines this node's lines feed, or null at the root. */
    fun alignmentLinesOwner(): MeasurePassDelegate? = parent
}
