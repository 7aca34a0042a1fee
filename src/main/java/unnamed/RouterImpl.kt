package unnamed

/** The main screen's router, under the name the presenter's code uses. */
typealias RouterImpl = MainRouter
