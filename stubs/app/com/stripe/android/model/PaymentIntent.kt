// Stand-in for Stripe's com.stripe.android.model.PaymentIntent (card payments are a billing
// service that can't run here): a payment intent with its status and last payment error.
package com.stripe.android.model

data class PaymentIntent(
    val clientSecret: String?,
    override val status: StripeIntent.Status?,
    val lastPaymentError: Error?
) : StripeIntent {

    data class Error(
        val code: String? = null,
        val declineCode: String? = null,
        val message: String? = null
    )
}
