package unnamed

/** The driver data a mapped response gives: the order's [Driver]. */
typealias DriverInfo = Driver
