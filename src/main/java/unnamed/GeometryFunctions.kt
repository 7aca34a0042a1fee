package unnamed

import androidx.compose.ui.geometry.Rect

/** A rectangle at the packed [offset] with the packed float [size]. */
fun rectOf(offset: Long, size: Long): Rect {
    val left = OffsetValue.x(offset)
    val top = OffsetValue.y(offset)
    return Rect(left, top, left + Float.fromBits((size shr 32).toInt()), top + Float.fromBits((size and 0xffffffffL).toInt()))
}

/** A packed IntSize (width high, height low) as a packed float Size. */
fun toSize(intSize: Long): Long =
    OffsetValue.pack((intSize shr 32).toInt().toFloat(), (intSize and 0xffffffffL).toInt().toFloat())

/** The packed offset of [x] and [y]. */
fun offsetOf(x: Float, y: Float): Long = OffsetValue.pack(x, y)
