// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps, which needs Play
// services): told when the stand-in map is ready.
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
