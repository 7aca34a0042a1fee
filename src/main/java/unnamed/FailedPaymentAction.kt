package unnamed

import com.stripe.android.PaymentIntentResult

/** Outcomes in the failed-payment presenter: 0 the card payment's result arrived, 1 paying answered with no order, 2 the payment method changed (pay again). */
class FailedPaymentAction(
    @JvmField val presenter: FailedPaymentPresenter,
    @JvmField val index: Int
) : () -> Unit, (Any?) -> Unit {

    override fun invoke() {
        when (index) {
            1 -> presenter.handlePayOrderResponse(null, false)
            else -> presenter.payOrder(true)
        }
    }

    override fun invoke(value: Any?) {
        presenter.onSuccess(value as PaymentIntentResult)
    }
}
