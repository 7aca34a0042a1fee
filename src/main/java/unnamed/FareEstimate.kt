package unnamed

/** The estimated fare of a ride option: an amount in a currency. */
data class FareEstimate(
    val __typename: String,
    val amount: Double,
    val currency: String
)
