package unnamed

/** The alignment lines of a layout: [dirty] once they changed, until they are computed again. */
class AlignmentLinesState {
    var dirty: Boolean = true
        private set

    fun onAlignmentsChanged() {
        dirty = true
    }

    fun onComputed() {
        dirty = false
    }
}
