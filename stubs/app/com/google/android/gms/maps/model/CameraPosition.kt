// Stand-in for com.google.android.gms.maps.model.CameraPosition (play-services-maps, which needs
// Play services): where the camera looks.
package com.google.android.gms.maps.model

data class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float)
