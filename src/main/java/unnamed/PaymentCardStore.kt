/*
 * Holds the card list in a BehaviorSubject. Every change emits a whole new list, which [cards]
 * subscribers receive, and current() reads the latest one synchronously.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** The user's cards known on this device; the payment methods screen follows [cards]. */
class PaymentCardStore {
    private val logger = Logger("PaymentCardStore")

    /**
     * Starts with an empty list, so a new subscriber always gets a value at once.
     */
    private val subject = BehaviorSubject.createDefault(emptyList<PaymentCard>())

    val cards: Observable<List<PaymentCard>> get() = subject

    fun current(): List<PaymentCard> = subject.value ?: emptyList()

    fun save(card: PaymentCard) {
        logger.debug("save $card")
        // A card with the same id is replaced, and the new one is moved to the end.
        subject.onNext(current().filter { it.id != card.id } + card)
    }

    fun setAll(cards: List<PaymentCard>) {
        subject.onNext(cards)
    }

    fun remove(card: PaymentCard) {
        logger.debug("remove $card")
        subject.onNext(current().filter { it.id != card.id })
    }

    companion object {
        /**
         * One shared store, created on first access.
         */
        @JvmStatic
        val instance: PaymentCardStore by lazy { PaymentCardStore() }
    }
}
