// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps, which needs
// Play services): the image of a marker.
package com.google.android.gms.maps.model

class BitmapDescriptor internal constructor()
