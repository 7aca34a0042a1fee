package unnamed

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/** Puts the marker [key] at [location]: moves the existing one, adds one when there is none (and the map is ready), and removes it when [location] is null. */
class MarkerUpdateAction(
    private val map: GoogleMap?,
    private val location: LatLng?,
    private val view: MapFragment,
    private val key: String?,
    private val marker: Marker?,
    private val anchorV: Float,
    private val icon: BitmapDescriptor?,
    private val rotation: Float,
    private val flat: Boolean
) : Function0<Unit> {
    override fun invoke() {
        if (location == null) {
            marker?.remove()
            view.markers.remove(key)
            return
        }
        if (marker != null) {
            marker.position = location
            marker.rotation = rotation
            marker.isFlat = flat
            marker.setIcon(icon)
            marker.setAnchor(0.5f, anchorV)
            return
        }
        if (map == null) return
        val added = map.addMarker(
            MarkerOptions()
                .position(location)
                .icon(icon)
                .anchor(0.5f, anchorV)
                .rotation(rotation)
                .flat(flat)
        )
        view.markers[key] = added
    }
}
