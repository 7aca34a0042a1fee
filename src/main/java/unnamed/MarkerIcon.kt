package unnamed

import com.belveto.passenger.R

/** The map markers: nearby cars, the driver's car, and the two address pins. */
enum class MarkerIcon(private val drawable: Int) {
    CANDIDATE(R.drawable.marker_candidate),
    DRIVER(R.drawable.marker_driver),
    DROPOFF(R.drawable.marker_dropoff),
    PICKUP(R.drawable.marker_pickup);

    val drawableRes: Int
        @JvmName("drawableRes") get() = drawable

    fun getDrawableRes(): Int = drawable
}
