// Stand-in for com.google.android.gms.maps.model.Polyline (play-services-maps, which needs Play
// services): a line the stand-in GoogleMap keeps until it is removed.
package com.google.android.gms.maps.model

class Polyline internal constructor(options: PolylineOptions, private val onRemove: (Polyline) -> Unit) {
    var points: List<LatLng> = ArrayList(options.points)
    var color: Int = options.color
    var width: Float = options.width
    var isVisible: Boolean = true
    var isRemoved: Boolean = false
        private set

    fun remove() {
        if (isRemoved) return
        isRemoved = true
        onRemove(this)
    }
}
