package unnamed

/** Outcomes of the card set-up page. */
interface WebFragmentCallbacks {
    fun onSuccess(card: PaymentCard)

    fun showError(errorCode: Int)
}
