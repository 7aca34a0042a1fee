package unnamed

/** A rectangle on the map, in degrees: the company's or the settings' operating area. */
data class MapBounds(val north: Double, val west: Double, val south: Double, val east: Double) {
    fun north(): Double = north

    fun west(): Double = west

    fun south(): Double = south

    fun east(): Double = east
}
