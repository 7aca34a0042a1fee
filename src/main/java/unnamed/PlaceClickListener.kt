package unnamed

import android.view.View

/** The icons beside the search fields: index 0 sets the pickup on the map, 1 the dropoff. */
class PlaceClickListener(
    @JvmField val fragment: PlaceSearchFragment,
    @JvmField val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.onAddressSelected(AddressSelection(if (index == 0) AddressType.PICKUP else AddressType.DROPOFF, Place.PICK_ON_MAP))
    }
}
