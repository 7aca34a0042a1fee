// Stand-in for Stripe's com.stripe.android.model.StripeIntent (card payments are a billing service
// that can't run here): an intent and its status.
package com.stripe.android.model

interface StripeIntent {
    val status: Status?

    enum class Status(val code: String) {
        Canceled("canceled"),
        Processing("processing"),
        RequiresAction("requires_action"),
        RequiresConfirmation("requires_confirmation"),
        RequiresPaymentMethod("requires_payment_method"),
        Succeeded("succeeded"),
        RequiresCapture("requires_capture")
    }
}
