package unnamed

/** The alignment lines of a layout: [dirty] once they changed. */
class AlignmentLinesState {
    var dirty: Boolean = true
        private set

    fun onAlignmentsChanged() {
        dirty = true
    }
}
