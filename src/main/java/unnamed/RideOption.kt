package unnamed

/** A ride option of the order (a service): the same model as [ServiceFragment]. */
typealias RideOption = ServiceFragment
