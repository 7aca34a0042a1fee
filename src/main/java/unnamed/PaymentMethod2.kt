package unnamed

import java.io.Serializable

/** How an order is paid: cash, or a stored card ([cardId], shown as [title]). */
data class PaymentMethod2(
    val type: String,
    val cardId: String? = null,
    val title: String? = null
) : Serializable {

    val isCard: Boolean get() = type == TYPE_CARD

    fun card(): PaymentCard? = if (isCard && cardId != null) PaymentCard(cardId, title) else null

    companion object {
        const val TYPE_CASH = "cash"
        const val TYPE_CARD = "card"
        const val TYPE_NONE = "none"

        @JvmField
        val cash = PaymentMethod2(TYPE_CASH)

        @JvmField
        val NONE = PaymentMethod2(TYPE_NONE)

        @JvmStatic
        fun card(cardId: String, title: String?): PaymentMethod2 = PaymentMethod2(TYPE_CARD, cardId, title)
    }
}
