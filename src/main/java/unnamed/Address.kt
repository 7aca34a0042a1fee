package unnamed

/** An address chosen on the search screen: a real place, or one of the pseudo-places [Place.PICK_ON_MAP] and [Place.CURRENT_LOCATION]. */
typealias Address = Place
