package unnamed

/** The map screen that draws the presenter's state: [MapView2]. */
typealias MapRenderer = MapView2
