package unnamed

/**
 * The alignment lines of a layout: [dirty] once they changed, until they are computed again.
 */
class AlignmentLinesState {
    var dirty: Boolean = true
        private set

    /** Marks the lines as changed. */
    fun onAlignmentsChanged() {
        dirty = true
    }

    /** Marks the lines as computed. */
    fun onComputed() {
        dirty = false
    }
}
