package unnamed

/** The GraphQL fragment of a payment method: its type ("cash", "card"), the card's id and label. */
data class PaymentMethodFragment(
    val type: String,
    val cardId: String?,
    val title: String?
)
