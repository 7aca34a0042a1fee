package unnamed

import java.io.Serializable

/** The estimated fare of a ride option (also its original fare, before a discount): an amount in a currency. */
data class FareEstimate(
    val __typename: String,
    val amount: Double,
    val currency: String
) : Serializable

/** The original (before discount) fare of a ride option: the same model as [FareEstimate]. */
typealias OriginalFareEstimate = FareEstimate
