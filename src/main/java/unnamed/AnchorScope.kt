package unnamed

/** The scope of an anchored drag: moves the dragged offset to a new value. */
fun interface AnchorScope {
    fun dragTo(newOffset: Float)
}
