// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps, which needs
// Play services): the image of a marker, kept as the bitmap it was made from.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(val bitmap: Bitmap?, val hue: Float?)
