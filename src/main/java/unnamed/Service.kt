package unnamed

/** A ride service (car class) the order can be placed with: the same model as [RideOption]. */
typealias Service = ServiceFragment
