package unnamed

/** The map screen's state under the name the click handlers use. */
typealias MapState = ScreenState
