/*
 * Serializable value holding a service's id, name, fixed-fare flag and optional fare and pickup
 * estimates.
 */
package unnamed

import java.io.Serializable

data class ServiceFragment(
    val id: String,
    val name: String,
    val fixFare: Boolean,
    val fareEstimate: FareEstimate?,
    val originalFareEstimate: OriginalFareEstimate?,
    val pickupDurationEstimate: Int?,
) : Serializable
