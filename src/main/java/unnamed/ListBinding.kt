package unnamed

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

/** The order card of the map (`bMapOrderExtras`): note, payment method, passenger count and extras buttons, and the extras list. */
class ListBinding(
    val root: FrameLayout,
    val searchText: AppCompatTextView,
    val actionText: AppCompatTextView,
    val supportText: AppCompatTextView,
    val actionView: AppCompatTextView,
    val animator: FrameLayout,
    val recycler: RecyclerView
) {
    val countText: AppCompatTextView get() = actionView
}
