package unnamed

/** The map presenter's bound callbacks (index 9: the chosen payment method), under another name. */
typealias MapPresenterAction = OrderCallbackAdapter
