package unnamed

/** A row of the payment-methods list; taps go to its [listener] (the screen). */
class PaymentMethodHolder(val listener: Any?)
