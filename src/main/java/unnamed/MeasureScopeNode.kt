/*
 * Base for layout nodes that are both placeable and a measure scope. Subclasses supply the tree
 * links, coordinator, validity and raw alignment line values; this class supplies density
 * conversions based on density(), builds layout results, and reports alignment line positions
 * shifted by the apparent offset. The companion notifies the alignment lines affected when a
 * coordinator changes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

abstract class MeasureScopeNode :
    Placeable(),
    NodeMeasureScope {

    var isMeasuring: Boolean = false
    var isPlaced: Boolean = false

    public abstract fun getOuterCoordinator(): ContentHolder

    public abstract fun getPreviousNode(): MeasureScopeNode?

    public abstract fun getLayoutNode(): LayoutNodeRef

    public abstract fun getMeasureResult(): FlowUtilsResult?

    public abstract fun getPositionOrigin(): Long

    public abstract fun updateLayout()

    public abstract fun getChildNode(): MeasureScopeNode?

    public abstract fun isValid(): Boolean

    public abstract fun calculateAlignmentLine(alignmentLine: AlignmentLine): Int

    /** The packed offset between where the node appears and where it is placed. */
    val apparentOffset: Long
        get() = apparentToRealOffset.packedValue

    /**
     * Pixel-to-dp conversion divides by density, so 30 px at density 2 is 15 dp; dpToPx multiplies
     * back.
     */
    override fun intToDp(f: Int): Float = f / density()

    override fun pxToDp(f: Float): Float = f / density()

    override fun dpToPx(f: Float): Float = density() * f

    override fun roundTextUnitToPx(l: Long): Int = Rounding.round(DensityConversions.textUnitToPx(l, this))

    override fun roundDpToPx(f: Float): Int = DensityConversions.roundDpToPx(f, this)

    override fun dpSizeToSize(l: Long): Long = DensityConversions.dpSizeToSize(l, this)

    override fun textUnitToPx(l: Long): Float = DensityConversions.textUnitToPx(l, this)

    override fun dpToSp(f: Float): Long = DensityConversions.dpToSp(f, this)

    override fun sizeToDpSize(l: Long): Long = DensityConversions.sizeToDpSize(l, this)

    override fun pxToSp(f: Float): Long = DensityConversions.pxToSp(f, this)

    public override fun layout(
        width: Int,
        height: Int,
        alignmentLines: Map<*, *>,
        placementBlock: Function1<*, *>,
    ): FlowUtilsResult {
        return Helpers.layoutResult(width, height, this, alignmentLines, placementBlock)
    }

    public override fun alignmentLinePosition(alignmentLine: AlignmentLine): Int {
        // Int.MIN_VALUE means no position is known, both for an invalid node and for a line the
        // subclass cannot place.
        if (!isValid()) {
            return Int.MIN_VALUE
        }
        val y = calculateAlignmentLine(alignmentLine)
        if (y == Int.MIN_VALUE) {
            return Int.MIN_VALUE
        }
        // The packed offset holds x in its high 32 bits and y in its low 32 bits; a vertical line
        // moves with x, a horizontal one with y.
        return y + if (alignmentLine is androidx.compose.ui.layout.VerticalAlignmentLine) (apparentOffset shr 32).toInt() else (apparentOffset and 0xffffffffL).toInt()
    }

    companion object {
        @JvmStatic
        fun invalidateAlignmentLines(coordinator: ContentHolder) {
            val lookaheadDelegate = coordinator.wrapped
            // When the wrapped coordinator belongs to another layout node, or is null, the measure
            // pass delegate's alignment lines are told directly; otherwise the change goes to the
            // alignment lines owner, if there is one.
            if (lookaheadDelegate?.layoutNode != coordinator.layoutNode) {
                coordinator.layoutNode.layoutDelegate.measurePassDelegate.alignmentLines.onAlignmentsChanged()
                return
            }
            val outerPlaceable = coordinator.layoutNode.layoutDelegate.measurePassDelegate.alignmentLinesOwner() ?: return
            val alignmentLines = outerPlaceable.alignmentLines
            alignmentLines?.onAlignmentsChanged()
        }
    }
}
