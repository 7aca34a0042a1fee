package unnamed

import java.io.Serializable

/** The driver's live position on an order: where the car is and which way it heads. */
data class CityRecord(
    val location: GeoPoint?,
    val bearing: Float?
) : Serializable
