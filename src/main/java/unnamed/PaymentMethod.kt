package unnamed

/** The payment method as the screens name it: the domain class. */
typealias PaymentMethod = PaymentMethod2

/**
 * Pairs the GraphQL __typename with the payment method fragment data.
 */
data class TypenameHolder(
    val __typename: String,
    val paymentMethodFragment: PaymentMethodFragment
)
