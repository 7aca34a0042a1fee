// Stand-in for com.google.android.gms.maps.model.Polyline (play-services-maps, which needs Play
// services): a line on the stand-in GoogleMap, which draws nothing.
package com.google.android.gms.maps.model

class Polyline internal constructor() {
    fun remove() {}
}
