/*
 * Converts dp, sp and px values for a measure scope using its density and font scale, reading and
 * writing packed longs.
 */
package unnamed

import kotlin.math.roundToInt

/** Density conversions of packed values (TextUnit: unit type in the high 32 bits, 1 for sp, value in the low 32 bits). */
object DensityConversions {
    private const val UNIT_SP = 0x1_0000_0000L

    @JvmStatic
    fun textUnitToPx(textUnit: Long, scope: NodeMeasureScope): Float {
        // Bits 32 to 39 must hold unit 1 (sp); any other unit throws.
        check(textUnit and 0xff_0000_0000L == UNIT_SP) { "Only Sp can convert to Px" }
        // Example: 14 sp at fontScale 1 and density 2 gives 28 px.
        return Float.fromBits((textUnit and 0xffffffffL).toInt()) * scope.fontScale() * scope.density()
    }

    @JvmStatic
    fun roundDpToPx(dp: Float, scope: NodeMeasureScope): Int {
        val px = dp * scope.density()
        // An infinite product returns Int.MAX_VALUE instead of being rounded.
        return if (px.isInfinite()) Int.MAX_VALUE else px.roundToInt()
    }

    @JvmStatic
    fun dpSizeToSize(dpSize: Long, scope: NodeMeasureScope): Long =
        OffsetValue.pack(OffsetValue.x(dpSize) * scope.density(), OffsetValue.y(dpSize) * scope.density())

    @JvmStatic
    fun sizeToDpSize(size: Long, scope: NodeMeasureScope): Long =
        OffsetValue.pack(OffsetValue.x(size) / scope.density(), OffsetValue.y(size) / scope.density())

    /**
     * Example: 16 dp at fontScale 2 packs as 8 sp.
     */
    @JvmStatic
    fun dpToSp(dp: Float, scope: NodeMeasureScope): Long = sp(dp / scope.fontScale())

    @JvmStatic
    fun pxToSp(px: Float, scope: NodeMeasureScope): Long = sp(px / (scope.fontScale() * scope.density()))

    /**
     * The float's raw bits go in the low 32 bits, with the sp unit above them.
     */
    private fun sp(value: Float): Long = UNIT_SP or (value.toRawBits().toLong() and 0xffffffffL)
}
