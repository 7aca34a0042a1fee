package unnamed

/** The map presenter's error callbacks (logging per case), under the name the option calls use. */
typealias PresenterErrorHandler = OrderActionHandler
