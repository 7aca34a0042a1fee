package unnamed

import androidx.core.view.isVisible
import com.belveto.passenger.R

/** Updates the address picker over the map: hidden while no address is being picked, otherwise which address it picks and the address found. */
class AddressPickerAction(
    private val place: Place?,
    private val view: MapFragment,
    private val addressType: AddressType,
    private val orderMode: OrderMode,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        val panel = view.binding.mapAddressMarkers
        val picking = addressType == AddressType.PICKUP || addressType == AddressType.DROPOFF
        panel.root.isVisible = picking
        if (!picking) return
        panel.status.setText(if (addressType == AddressType.PICKUP) orderMode.pickupTitleRes else orderMode.dropoffTitleRes)
        panel.progress.isVisible = place == null
        panel.address.text = when {
            place == null -> ""
            place.kind == "my" -> view.getString(R.string.map_my_location)
            else -> place.name
        }
    }
}
