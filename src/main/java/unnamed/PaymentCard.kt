package unnamed

import java.io.Serializable

/** A stored payment card: its id and the label shown for it (brand and last digits). */
data class PaymentCard(
    val id: String,
    val title: String? = null
) : Serializable
