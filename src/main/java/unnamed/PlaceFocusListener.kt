package unnamed

import android.view.View

/** Focus of the search fields: index 0 the pickup field, 1 the dropoff field. */
class PlaceFocusListener(
    @JvmField val fragment: PlaceSearchFragment,
    @JvmField val index: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (index == 0) {
            fragment.handleFocusChange(fragment.binding.pickupField, AddressType.PICKUP, fragment.pickup, hasFocus)
        } else {
            fragment.handleFocusChange(fragment.binding.dropoffField, AddressType.DROPOFF, fragment.dropoff, hasFocus)
        }
    }
}
