package unnamed

/** The map screen under the name the router and the click handlers use. */
typealias OrderMapFragment = MapView2
