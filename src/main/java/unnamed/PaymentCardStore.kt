package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** The user's cards known on this device; the payment methods screen follows [cards]. */
class PaymentCardStore {
    private val logger = Logger("PaymentCardStore")

    private val subject = BehaviorSubject.createDefault(emptyList<PaymentCard>())

    val cards: Observable<List<PaymentCard>> get() = subject

    fun current(): List<PaymentCard> = subject.value ?: emptyList()

    /** Adds [card], or replaces the stored card with its id. */
    fun save(card: PaymentCard) {
        logger.debug("save $card")
        subject.onNext(current().filter { it.id != card.id } + card)
    }

    /** Replaces all cards, as the backend lists them. */
    fun setAll(cards: List<PaymentCard>) {
        subject.onNext(cards)
    }

    fun remove(card: PaymentCard) {
        logger.debug("remove $card")
        subject.onNext(current().filter { it.id != card.id })
    }

    companion object {
        /** The one store of the app. */
        @JvmStatic
        val instance: PaymentCardStore by lazy { PaymentCardStore() }
    }
}
