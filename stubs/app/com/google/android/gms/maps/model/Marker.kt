// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps, which needs Play
// services): a marker the stand-in GoogleMap keeps until it is removed.
package com.google.android.gms.maps.model

class Marker internal constructor(options: MarkerOptions, private val onRemove: (Marker) -> Unit) {
    var position: LatLng = options.position ?: throw IllegalArgumentException("no position")
    var icon: BitmapDescriptor? = options.icon
        private set
    var anchorU: Float = options.anchorU
        private set
    var anchorV: Float = options.anchorV
        private set
    var rotation: Float = options.rotation
    var isFlat: Boolean = options.isFlat
    var title: String? = options.title
    var isVisible: Boolean = true
    var tag: Any? = null
    var isRemoved: Boolean = false
        private set

    fun setIcon(descriptor: BitmapDescriptor?) {
        icon = descriptor
    }

    fun setAnchor(u: Float, v: Float) {
        anchorU = u
        anchorV = v
    }

    fun remove() {
        if (isRemoved) return
        isRemoved = true
        onRemove(this)
    }
}
