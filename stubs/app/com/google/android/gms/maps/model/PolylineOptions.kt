// Stand-in for com.google.android.gms.maps.model.PolylineOptions (play-services-maps, which needs
// Play services): the points and style a line is added with.
package com.google.android.gms.maps.model

class PolylineOptions {
    val points: MutableList<LatLng> = ArrayList()
    var color: Int = 0xff000000.toInt()
        private set
    var width: Float = 10f
        private set

    fun add(point: LatLng): PolylineOptions = apply { points.add(point) }
    fun addAll(list: Iterable<LatLng>): PolylineOptions = apply { points.addAll(list) }
    fun color(argb: Int): PolylineOptions = apply { color = argb }
    fun width(pixels: Float): PolylineOptions = apply { width = pixels }
}
