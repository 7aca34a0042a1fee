package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** View binding of the address search screen, built by hand in PlaceSearchFragment.onCreateView. */
class PlaceSearchBinding(
    val root: ConstraintLayout,
    val leadingIcon: AppCompatImageView,
    val separator: View,
    val dropoffField: AppCompatEditText,
    val trailingIcon: AppCompatImageView,
    val pickupField: AppCompatEditText,
    val recyclerView: RecyclerView,
    val card: CardView
)
