package unnamed

/** Same as [DrawStyle]. */
typealias DrawStyleBase = DrawStyle
