package unnamed

/** A row of the payment-methods list; taps go to its [listener] (the screen). */
interface PaymentMethodHolder {
    val listener: Any?
}
