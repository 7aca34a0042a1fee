package unnamed

import android.location.Location

/** A place found for a location (reverse geocoding), with the [location] it was asked for. */
class GeocodeResult(val place: Place?, val location: Location) {
    override fun toString(): String = "GeocodeResult(place=$place, location=$location)"
}
