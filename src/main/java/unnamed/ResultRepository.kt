package unnamed

import com.stripe.android.PaymentIntentResult
import io.reactivex.Single

/** The card payment's next action for an order whose payment failed (3-D Secure and the like), through the card-payment service. */
class ResultRepository(private val clientSecret: () -> String?) {
    private val logger = Logger("ResultRepository")

    fun load(): Single<PaymentIntentResult> = Single.fromCallable {
        val result = PaymentIntentResult.next(clientSecret())
        logger.debug("load $result")
        result
    }
}
