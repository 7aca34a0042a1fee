package unnamed

/** The screen the map presenter opens, under the name the presenter's code uses. */
typealias SetAddressFragment = PlaceSearchFragment
