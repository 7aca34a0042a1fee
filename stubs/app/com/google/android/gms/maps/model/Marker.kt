// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps, which needs Play
// services): a marker on the stand-in GoogleMap, which draws nothing.
package com.google.android.gms.maps.model

class Marker internal constructor(options: MarkerOptions) {
    var position: LatLng? = options.position
    var rotation: Float = options.rotation
    var isFlat: Boolean = options.isFlat

    fun setIcon(descriptor: BitmapDescriptor?) {}

    fun setAnchor(u: Float, v: Float) {}

    fun remove() {}
}
