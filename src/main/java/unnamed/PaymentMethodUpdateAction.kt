package unnamed

import com.belveto.passenger.R

/** Shows the chosen payment method on the order card's payment button: the card's label, or cash. */
class PaymentMethodUpdateAction(
    private val paymentMethod: PaymentMethod,
    private val view: MapFragment
) : Function0<Unit> {
    override fun invoke() {
        view.binding.bMapOrderExtras.actionText.text = paymentMethod.title ?: view.getString(R.string.payment_cash)
    }
}
