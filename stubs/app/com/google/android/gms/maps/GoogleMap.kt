// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps, which needs Play services
// and a renderer): a map without tiles that keeps the camera it is moved to and calls the camera
// listeners as the real map does (move started, move, then idle on the main thread).
package com.google.android.gms.maps

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class GoogleMap internal constructor(private val view: MapView) {

    fun interface OnMapLoadedCallback {
        fun onMapLoaded()
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    fun interface OnCameraMoveStartedListener {
        fun onCameraMoveStarted(reason: Int)

        companion object {
            const val REASON_GESTURE = 1
            const val REASON_DEVELOPER_ANIMATION = 3
        }
    }

    fun interface OnCameraMoveListener {
        fun onCameraMove()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var loadedCallback: OnMapLoadedCallback? = null
    private var idleListener: OnCameraIdleListener? = null
    private var moveStartedListener: OnCameraMoveStartedListener? = null
    private var moveListener: OnCameraMoveListener? = null

    val uiSettings: UiSettings = UiSettings()
    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set
    var isMyLocationEnabled: Boolean = false
    internal var loaded = false

    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) {
        loadedCallback = callback
        if (callback != null && loaded) handler.post { callback.onMapLoaded() }
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        idleListener = listener
    }

    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) {
        moveStartedListener = listener
    }

    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) {
        moveListener = listener
    }

    /**
     * Padding is ignored here; the real map offsets its camera centre and controls by it.
     */
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {}

    fun addMarker(options: MarkerOptions): Marker = Marker(options)

    fun addPolyline(options: PolylineOptions): Polyline = Polyline()

    fun moveCamera(update: CameraUpdate) {
        applyUpdate(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
    }

    fun animateCamera(update: CameraUpdate) {
        // Jumps at once, unlike the real map, which animates over time with repeated move
        // callbacks.
        applyUpdate(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
    }

    fun dragTo(target: LatLng) {
        applyUpdate(CameraUpdateFactory.newLatLng(target), OnCameraMoveStartedListener.REASON_GESTURE)
    }

    internal fun onLoaded() {
        loaded = true
        loadedCallback?.let { handler.post { it.onMapLoaded() } }
    }

    private fun applyUpdate(update: CameraUpdate, reason: Int) {
        // Bounds move only the centre and keep the zoom; the real map picks a zoom that fits them.
        val target = update.bounds?.center ?: update.target ?: cameraPosition.target
        cameraPosition = CameraPosition(target, update.zoom ?: cameraPosition.zoom)
        moveStartedListener?.onCameraMoveStarted(reason)
        moveListener?.onCameraMove()
        handler.post { idleListener?.onCameraIdle() }
    }
}
