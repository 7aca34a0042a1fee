package unnamed

/** The map screen's name for the main router. */
typealias MainNavigator = MainRouter
