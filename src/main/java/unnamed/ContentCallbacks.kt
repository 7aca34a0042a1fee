package unnamed

/** What a screen's content calls back when the user acts. */
interface ContentCallbacks
