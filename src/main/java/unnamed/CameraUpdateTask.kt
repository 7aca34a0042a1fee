package unnamed

import android.view.View
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

/** Moves the camera to the view's target: the point (with its zoom, if any) or the bounds, padded by a tenth of the map's smaller side. */
class CameraUpdateTask(
    private val view: MapFragment,
    private val map: GoogleMap,
    private val mapView: View,
    private val animate: Boolean
) : Function0<Unit> {
    override fun invoke() {
        val location = view.cameraLocation
        val zoom = view.cameraZoom
        val bounds = view.cameraBounds
        val update: CameraUpdate = when {
            location != null && zoom != null -> CameraUpdateFactory.newLatLngZoom(location, zoom)
            location != null -> CameraUpdateFactory.newLatLng(location)
            bounds != null -> CameraUpdateFactory.newLatLngBounds(bounds, minOf(mapView.width, mapView.height) / 10)
            else -> return
        }
        if (animate) map.animateCamera(update) else map.moveCamera(update)
    }
}
