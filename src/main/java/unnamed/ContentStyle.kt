package unnamed

/** Draws a screen's content for a state and its callbacks. */
fun interface ContentStyle {
    fun Content(state: ContentState, callbacks: ContentCallbacks, composer: Composer, changed: Int)
}
