package unnamed

/** A nearby car, drawn on the map as a place (its position). */
typealias Candidate = Place
