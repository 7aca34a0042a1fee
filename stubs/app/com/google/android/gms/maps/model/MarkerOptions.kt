// Stand-in for com.google.android.gms.maps.model.MarkerOptions (play-services-maps, which needs
// Play services): the settings a marker is added with.
package com.google.android.gms.maps.model

class MarkerOptions {
    var position: LatLng? = null
        private set
    var rotation: Float = 0f
        private set
    var isFlat: Boolean = false
        private set

    fun position(latLng: LatLng): MarkerOptions = apply { position = latLng }
    fun icon(descriptor: BitmapDescriptor?): MarkerOptions = this
    fun anchor(u: Float, v: Float): MarkerOptions = this
    fun rotation(degrees: Float): MarkerOptions = apply { rotation = degrees }
    fun flat(flat: Boolean): MarkerOptions = apply { isFlat = flat }
}
