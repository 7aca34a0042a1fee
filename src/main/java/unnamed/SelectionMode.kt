package unnamed

/** Which selection handle is being dragged. */
enum class SelectionMode {
    Cursor,
    SelectionStart,
    SelectionEnd
}
