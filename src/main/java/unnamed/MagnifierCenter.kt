package unnamed

import androidx.compose.runtime.State

/** The magnifier's source centre in root coordinates: the centre [sourceCenterState]'s lambda gives for the density, moved by the anchor position. */
fun magnifierSourceCenter(density: Any?, sourceCenterState: Any?, anchorPosition: Any?): Any {
    @Suppress("UNCHECKED_CAST")
    val sourceCenter = (sourceCenterState as State<*>).value as (Density) -> Any?
    val local = toPackedOffset(sourceCenter.invoke(density as Density))
    val anchor = toPackedOffset((anchorPosition as State<*>).value)
    return if (OffsetValue.isSpecified(local) && OffsetValue.isSpecified(anchor)) {
        OffsetValue(OffsetValue.plus(anchor, local))
    } else {
        OffsetValue(OffsetValue.UNSPECIFIED)
    }
}

/** The packed offset of an [OffsetValue], a [PackedOffset] or a packed Long. */
internal fun toPackedOffset(value: Any?): Long = when (value) {
    is OffsetValue -> value.packed
    is PackedOffset -> value.packed
    is Long -> value
    is androidx.compose.ui.geometry.Offset -> OffsetValue.pack(value.x, value.y)
    else -> OffsetValue.UNSPECIFIED
}
