package unnamed

import kotlin.math.roundToInt

/**
 * Density conversions of packed values (TextUnit: unit type in the high 32 bits, 1 for sp, value
 * in the low 32; DpSize and Size: two floats).
 */
object DensityConversions {
    private const val UNIT_SP = 0x1_0000_0000L

    /** Pixels of an sp text unit. */
    @JvmStatic
    fun textUnitToPx(textUnit: Long, scope: MeasureScope2): Float {
        check(textUnit and 0xff_0000_0000L == UNIT_SP) { "Only Sp can convert to Px" }
        return Float.fromBits((textUnit and 0xffffffffL).toInt()) * scope.fontScale() * scope.density()
    }

    /** Whole pixels of [dp]; an infinite value gives Int.MAX_VALUE. */
    @JvmStatic
    fun roundDpToPx(dp: Float, scope: MeasureScope2): Int {
        val px = dp * scope.density()
        return if (px.isInfinite()) Int.MAX_VALUE else px.roundToInt()
    }

    /** A packed DpSize in pixels. */
    @JvmStatic
    fun dpSizeToSize(dpSize: Long, scope: MeasureScope2): Long =
        OffsetValue.pack(OffsetValue.x(dpSize) * scope.density(), OffsetValue.y(dpSize) * scope.density())

    /** A packed Size in dp. */
    @JvmStatic
    fun sizeToDpSize(size: Long, scope: MeasureScope2): Long =
        OffsetValue.pack(OffsetValue.x(size) / scope.density(), OffsetValue.y(size) / scope.density())

    /** An sp text unit of [dp]. */
    @JvmStatic
    fun dpToSp(dp: Float, scope: MeasureScope2): Long = sp(dp / scope.fontScale())

    /** An sp text unit of [px] pixels. */
    @JvmStatic
    fun pxToSp(px: Float, scope: MeasureScope2): Long = sp(px / (scope.fontScale() * scope.density()))

    private fun sp(value: Float): Long = UNIT_SP or (value.toRawBits().toLong() and 0xffffffffL)
}
