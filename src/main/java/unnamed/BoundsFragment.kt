package unnamed

/** The GraphQL fragment of a map area (a company's or city's bounds): its four edges. */
data class BoundsFragment(
    val north: Double,
    val west: Double,
    val south: Double,
    val east: Double
)
