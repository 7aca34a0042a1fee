package unnamed

/** The failed-payment screen as its presenter sees it. */
interface FailedPaymentContract {
    fun showProgress()

    fun hideProgress()

    /** Shows [message], the payment's error (a generic text when null). */
    fun showError(message: String?)
}
