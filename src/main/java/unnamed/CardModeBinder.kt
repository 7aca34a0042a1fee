/*
 * Callback that, when invoked, shows or hides one area of the map screen and refreshes it from
 * orderMode. The hello card gets its visibility and two text resources taken from orderMode. The
 * mode button row gets its visibility and, only when shown, a background for each of its three
 * buttons.
 */
package unnamed

import androidx.appcompat.widget.AppCompatTextView
import com.belveto.passenger.R

class CardModeBinder(
    private val mapView: MapFragment,
    private val showAll: Boolean,
    private val orderMode: OrderMode,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        with(mapView) {
            with(orderMode) {
                // mode 0 updates the hello card, any other mode the mode buttons
                when (mode) {
                    0 -> {
                        binding.cardHello.switchCardVisibility(showAll)
                        (binding.cardHello.textHelloWhere as AppCompatTextView).setText(helloWhereRes)
                        (binding.cardHello.textEnter as AppCompatTextView).setText(enterRes)
                    }
                    else -> {
                        binding.layoutModeButtons.switchVisibility(showAll)
                        // This is a non-local return out of invoke, so a hidden row keeps whatever
                        // backgrounds it had before.
                        if (!showAll) return

                        // Each button gets selected_mode_button_none only when its own flag on
                        // orderMode is true. The three flags are checked independently, so any
                        // number of buttons, including none, can end up highlighted.
                        val taxiBackground = if (isTaxi) R.drawable.selected_mode_button_none else R.drawable.white_circle
                        binding.buttonTaxi.setBackgroundResource(taxiBackground)

                        val delivery = binding.buttonDelivery
                        val deliveryBackground = if (isDelivery) R.drawable.selected_mode_button_none else R.drawable.white_circle
                        delivery.setBackgroundResource(deliveryBackground)

                        val shopping = binding.buttonShopping
                        val shoppingBackground = if (isShopping) R.drawable.selected_mode_button_none else R.drawable.white_circle
                        shopping.setBackgroundResource(shoppingBackground)
                    }
                }
            }
        }
    }
}
