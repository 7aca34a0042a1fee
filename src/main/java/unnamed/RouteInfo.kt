package unnamed

/** A route between the order's places, as an encoded [polyline]. */
data class RouteInfo(val polyline: String?)
