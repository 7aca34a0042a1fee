package unnamed

/**
 * Pairs the GraphQL __typename with the payment method fragment data.
 */
data class TypenameHolder(
    val __typename: String,
    val paymentMethodFragment: PaymentMethodFragment
)
