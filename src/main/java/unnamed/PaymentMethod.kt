package unnamed

/**
 * Pairs the GraphQL __typename with the payment method fragment data.
 */
data class PaymentMethod(
    val __typename: String,
    val paymentMethodFragment: PaymentMethodFragment
)
