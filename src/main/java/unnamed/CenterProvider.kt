package unnamed

/** Gives a centre for a density: an [OffsetValue], a [PackedOffset], a packed Long or an Offset. */
typealias CenterProvider = Function1<Density, Any?>
