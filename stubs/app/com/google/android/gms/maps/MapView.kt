// Stand-in for com.google.android.gms.maps.MapView (play-services-maps, which needs Play services
// and a renderer): a plain view that hands out one GoogleMap, ready on the main thread after
// onCreate and not after onDestroy.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val handler = Handler(Looper.getMainLooper())
    private val pending = ArrayList<OnMapReadyCallback>()
    private var created = false
    private var map: GoogleMap? = null
    private var destroyed = false

    fun onCreate(savedInstanceState: Bundle?) {
        created = true
        deliver()
    }

    /**
     * onStart, onResume, onPause, onStop, onLowMemory and onSaveInstanceState do nothing here, and
     * onCreate ignores its bundle, while the Play services MapView passes each of these calls on
     * to its map.
     */
    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {
        destroyed = true
        pending.clear()
        handler.removeCallbacksAndMessages(null)
    }

    fun onLowMemory() {}

    fun onSaveInstanceState(outState: Bundle) {}

    fun getMapAsync(callback: OnMapReadyCallback) {
        pending.add(callback)
        if (created) deliver()
    }

    private fun deliver() {
        handler.post {
            if (destroyed) return@post
            val map = this.map ?: GoogleMap(this).also { this.map = it }
            val callbacks = pending.toList()
            pending.clear()
            callbacks.forEach { it.onMapReady(map) }
            if (!map.loaded) map.onLoaded()
        }
    }
}
