package unnamed

/** The state a screen's content shows. */
interface ContentState
