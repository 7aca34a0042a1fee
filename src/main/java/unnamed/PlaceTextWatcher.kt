/*
 * Forwards each finished edit of one search field to PlaceSearchFragment.dispatchTextChange with
 * that field's address type and view. Index 0 means the pickup field and any other index the
 * dropoff field.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

/** Text of the search fields: index 0 the pickup field, 1 the dropoff field. */
class PlaceTextWatcher(
    @JvmField val fragment: PlaceSearchFragment,
    @JvmField val index: Int
) : TextWatcher {
    /**
     * Only the text after an edit is used, so the two earlier callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (index == 0) {
            PlaceSearchFragment.dispatchTextChange(fragment, AddressType.PICKUP, fragment.binding.pickupField)
        } else {
            PlaceSearchFragment.dispatchTextChange(fragment, AddressType.DROPOFF, fragment.binding.dropoffField)
        }
    }
}
