// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps, which needs Play
// services): a camera move, either to a point (with an optional zoom) or to fit bounds.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class CameraUpdate internal constructor(
    val target: LatLng?,
    val zoom: Float?,
    val bounds: LatLngBounds?
)
