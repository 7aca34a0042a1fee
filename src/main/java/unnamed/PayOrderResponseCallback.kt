package unnamed

/** The order a pay-order request answered with goes to the presenter. */
class PayOrderResponseCallback(
    @JvmField val presenter: FailedPaymentPresenter,
    @JvmField val autoNextAction: Boolean
) : (Any?) -> Unit {
    override fun invoke(order: Any?) {
        presenter.handlePayOrderResponse(order as Order?, autoNextAction)
    }
}
