// Stand-in for Stripe's com.stripe.android.PaymentIntentResult (card payments are a billing
// service that can't run here): the outcome of confirming a payment intent. [next] answers
// "unpaid" (RequiresPaymentMethod, card declined) unless a test's own call sets [paymentSucceeds] to
// pay the intent of the client secret it is given; with no client secret there is no intent to pay.
package com.stripe.android

import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent

class PaymentIntentResult(val intent: PaymentIntent) {

    override fun toString() = "PaymentIntentResult(intent=$intent)"

    companion object {
        @JvmStatic
        var paymentSucceeds: (String) -> Boolean = { false }

        @JvmStatic
        fun next(clientSecret: String?): PaymentIntentResult =
            if (clientSecret != null && paymentSucceeds(clientSecret)) {
                PaymentIntentResult(PaymentIntent(clientSecret, StripeIntent.Status.Succeeded, null))
            } else {
                PaymentIntentResult(
                    PaymentIntent(
                        clientSecret,
                        StripeIntent.Status.RequiresPaymentMethod,
                        PaymentIntent.Error(code = "card_declined", declineCode = "generic_decline")
                    )
                )
            }
    }
}
