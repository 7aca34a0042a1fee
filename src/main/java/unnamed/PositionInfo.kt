package unnamed

/** The layout information of a scrolled list. */
interface PositionInfo
