package unnamed

import android.view.View

/** The icons beside the search fields: index 0 moves to the pickup field, 1 to the dropoff field. */
class PlaceClickListener(
    @JvmField val fragment: PlaceSearchFragment,
    @JvmField val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val field = if (index == 0) fragment.binding.pickupField else fragment.binding.dropoffField
        field.focusAndShowKeyboard()
    }
}
