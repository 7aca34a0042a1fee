// Stand-in for com.google.android.gms.maps.model.PolylineOptions (play-services-maps, which needs
// Play services): the points and style a line is added with.
package com.google.android.gms.maps.model

class PolylineOptions {
    fun addAll(list: Iterable<LatLng>): PolylineOptions = this
    fun color(argb: Int): PolylineOptions = this
    fun width(pixels: Float): PolylineOptions = this
}
