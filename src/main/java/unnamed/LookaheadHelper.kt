package unnamed

/** Keeps the scroll of the lookahead pass: the delta it consumed and whether one is running. */
class LookaheadHelper {
    var consumedDelta: Float = 0f
    var isActive: Boolean = false

    fun reset() {
        consumedDelta = 0f
        isActive = false
    }
}
