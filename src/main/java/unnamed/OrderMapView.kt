package unnamed

/** The map screen's fragment, under the name the presenter's code uses. */
typealias OrderMapView = MapView2
