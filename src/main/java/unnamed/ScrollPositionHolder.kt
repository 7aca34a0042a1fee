package unnamed

/** Holds the scroll [state] of a list. */
class ScrollPositionHolder(val state: State) {
    /** The scroll state: whether it is active, the first item's index and its scaled offset. */
    interface State {
        fun isActive(): Boolean

        val position: Position

        fun scaledOffset(): Float
    }

    fun interface Position {
        fun current(): Float
    }
}
