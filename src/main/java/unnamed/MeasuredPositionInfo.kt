package unnamed

/** Layout information that knows the current scroll position, counted in items. */
interface MeasuredPositionInfo : PositionInfo {
    fun currentPosition(): Float
}
