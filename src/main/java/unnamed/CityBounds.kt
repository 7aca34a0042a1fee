package unnamed

/** A city's or company's map area as stored in the preferences (BOUNDS_*): its four edges. */
data class CityBounds(
    val north: Float,
    val west: Float,
    val south: Float,
    val east: Float
)
