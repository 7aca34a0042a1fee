package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

/** The address card of the map (`bMapRouteDetails`): the pickup and dropoff rows, each a tappable row with its text and hint. */
class RouteBinding(
    val root: CardView,
    val routeImage: View,
    val btnPickup: View,
    val btnDropoff: View,
    val pickupText: AppCompatTextView,
    val dropoffText: AppCompatTextView,
    val pickupHint: AppCompatTextView,
    val dropoffHint: AppCompatTextView,
    val kind: Int
)
