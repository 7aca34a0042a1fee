/*
 * Describes payment as a type string with an optional card id and title. The companion holds
 * shared cash and none instances and a card factory.
 */
package unnamed

import java.io.Serializable

/** How an order is paid: cash, or a stored card ([cardId], shown as [title]). */
data class PaymentMethod(
    val type: String,
    val cardId: String? = null,
    val title: String? = null
) : Serializable {

    /**
     * Only the type is compared, so a card type without a cardId still reports true here.
     */
    val isCard: Boolean get() = type == TYPE_CARD

    /**
     * Needs both the card type and a cardId. For example, PaymentMethod("card") has isCard true
     * but returns null.
     */
    fun card(): PaymentCard? = if (isCard && cardId != null) PaymentCard(cardId, title) else null

    companion object {
        const val TYPE_CASH = "cash"
        const val TYPE_CARD = "card"
        const val TYPE_NONE = "none"

        /**
         * Shared instances; because this is a data class, equality compares field values, so a new
         * PaymentMethod("cash") equals cash.
         */
        @JvmField
        val cash = PaymentMethod(TYPE_CASH)

        @JvmField
        val NONE = PaymentMethod(TYPE_NONE)

        @JvmStatic
        fun card(cardId: String, title: String?): PaymentMethod = PaymentMethod(TYPE_CARD, cardId, title)
    }
}
