package unnamed

/** Holds the scroll [state] of a list. */
class ScrollPositionHolder(val state: State) {
    interface State {
        fun isActive(): Boolean

        val position: Position

        fun scaledOffset(): Float
    }

    fun interface Position {
        fun current(): Float
    }
}
