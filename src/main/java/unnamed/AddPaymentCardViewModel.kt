package unnamed

/** The add-card screen's model: where its card goes once the page has set it up. */
class AddPaymentCardViewModel(@JvmField val view: AddPaymentCardViaWebFragment) {
    @JvmField
    val logger = Logger("AddPaymentCardViewModel")

    val paymentCardStoreLazy: Lazy<PaymentCardStore> = lazy { PaymentCardStore.instance }
}
