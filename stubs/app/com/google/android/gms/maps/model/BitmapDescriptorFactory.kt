// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps, which
// needs Play services): wraps bitmaps as marker images.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor()
}
