package unnamed

/** The original (before discount) fare of a ride option: an amount in a currency. */
data class OriginalFareEstimate(
    val __typename: String,
    val amount: Double,
    val currency: String
)
