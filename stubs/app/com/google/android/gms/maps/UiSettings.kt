// Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps, which needs Play
// services): the map's control switches, kept as set.
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isMapToolbarEnabled: Boolean = true
    var isMyLocationButtonEnabled: Boolean = true
    var isTiltGesturesEnabled: Boolean = true
    var isRotateGesturesEnabled: Boolean = true
    var isCompassEnabled: Boolean = true
}
