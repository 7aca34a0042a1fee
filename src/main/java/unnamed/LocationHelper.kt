package unnamed

import android.location.LocationManager

/** The device location state, as the map screen's location banner checks it. */
object LocationHelper {
    val locationManager: LocationManager
        get() = TrackableLocationTracker.locationManager

    fun hasPermission(): Boolean = TrackableLocationTracker.hasLocationPermission()
}
