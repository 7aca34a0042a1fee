package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import de.hdodenhof.circleimageview.CircleImageView

/** The driver's panel of the map (`bMapDriverPanel`): call, cancel and chat actions, the driver, the car and the trip. */
class DriverPanelBinding(
    val root: FrameLayout,
    val driverActionFirst: CardView,
    val driverActionSecond: CardView,
    val driverActionThird: CardView,
    val driverSeparatorMiddle: View,
    val driverPhoto: CircleImageView,
    val driverName: TextView,
    val driverCar: AppCompatTextView,
    val driverPlate: AppCompatTextView,
    val driverRating: AppCompatTextView,
    val driverStatus: AppCompatTextView,
    val driverTime: AppCompatTextView,
    val driverDistance: AppCompatTextView,
    val driverPrice: AppCompatTextView
)
