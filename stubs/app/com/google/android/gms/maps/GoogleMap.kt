// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps, which needs Play services
// and a renderer): a map without tiles that keeps the camera, markers and lines it is given and
// calls the camera listeners as the real map does (move started, move, then idle on the main
// thread).
package com.google.android.gms.maps

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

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
            const val REASON_API_ANIMATION = 2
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
    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    val markers: MutableList<Marker> = ArrayList()
    val polylines: MutableList<Polyline> = ArrayList()
    var isMyLocationEnabled: Boolean = false
    var paddingLeft = 0
        private set
    var paddingTop = 0
        private set
    var paddingRight = 0
        private set
    var paddingBottom = 0
        private set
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

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
    }

    fun addMarker(options: MarkerOptions): Marker {
        val marker = Marker(options) { markers.remove(it) }
        markers.add(marker)
        return marker
    }

    fun addPolyline(options: PolylineOptions): Polyline {
        val polyline = Polyline(options) { polylines.remove(it) }
        polylines.add(polyline)
        return polyline
    }

    fun clear() {
        markers.toList().forEach { it.remove() }
        polylines.toList().forEach { it.remove() }
    }

    fun moveCamera(update: CameraUpdate) {
        applyUpdate(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
    }

    fun animateCamera(update: CameraUpdate) {
        applyUpdate(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
    }

    fun animateCamera(update: CameraUpdate, @Suppress("UNUSED_PARAMETER") durationMs: Int, callback: CancelableCallback?) {
        applyUpdate(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
        if (callback != null) handler.post { callback.onFinish() }
    }

    interface CancelableCallback {
        fun onFinish()
        fun onCancel()
    }

    fun dragTo(target: LatLng) {
        applyUpdate(CameraUpdateFactory.newLatLng(target), OnCameraMoveStartedListener.REASON_GESTURE)
    }

    internal fun onLoaded() {
        loaded = true
        loadedCallback?.let { handler.post { it.onMapLoaded() } }
    }

    private fun applyUpdate(update: CameraUpdate, reason: Int) {
        val bounds = update.bounds
        cameraPosition = if (bounds != null) {
            CameraPosition(bounds.center, zoomFor(bounds, update.padding), 0f, cameraPosition.bearing)
        } else {
            CameraPosition(update.target ?: cameraPosition.target, update.zoom ?: cameraPosition.zoom, 0f, cameraPosition.bearing)
        }
        moveStartedListener?.onCameraMoveStarted(reason)
        moveListener?.onCameraMove()
        handler.post { idleListener?.onCameraIdle() }
    }

    private fun zoomFor(bounds: com.google.android.gms.maps.model.LatLngBounds, padding: Int): Float {
        val width = max(1, view.width - paddingLeft - paddingRight - 2 * padding)
        val height = max(1, view.height - paddingTop - paddingBottom - 2 * padding)
        val lngSpan = (bounds.northeast.longitude - bounds.southwest.longitude).let { if (it < 0) it + 360 else it }
        val latSpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)
        val zoomX = if (lngSpan <= 0.0) MAX_ZOOM.toDouble() else log2(width * 360.0 / (lngSpan * TILE))
        val zoomY = if (latSpan <= 0.0) MAX_ZOOM.toDouble() else log2(height * 2 * PI / (latSpan * TILE))
        return min(MAX_ZOOM.toDouble(), max(MIN_ZOOM.toDouble(), min(zoomX, zoomY))).toFloat()
    }

    private fun mercatorY(latitude: Double): Double {
        val s = sin(latitude.coerceIn(-85.0, 85.0) * PI / 180.0)
        return ln((1 + s) / (1 - s)) / 2
    }

    companion object {
        private const val TILE = 256.0
        private const val MIN_ZOOM = 2f
        private const val MAX_ZOOM = 21f
    }
}
