// Stand-in for Stripe's com.stripe.android.ApiResultCallback (card payments are a billing service
// that can't run here): the callback a payment confirmation answers through.
package com.stripe.android

interface ApiResultCallback<in ResultType> {
    fun onSuccess(result: ResultType)

    fun onError(e: Exception)
}
