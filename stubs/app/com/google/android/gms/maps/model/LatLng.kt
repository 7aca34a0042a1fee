// Stand-in for com.google.android.gms.maps.model.LatLng (play-services-maps, which needs Play
// services): a latitude/longitude pair in degrees.
package com.google.android.gms.maps.model

/** A point on the map, in degrees. */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) {
    init {
        require(!latitude.isNaN() && !longitude.isNaN()) { "NaN coordinate" }
    }
}
