package unnamed

/** Brings a part of a layout into view by scrolling its parents. */
interface Scrollable {
    suspend fun scrollIntoView(rect: Rect)
}
