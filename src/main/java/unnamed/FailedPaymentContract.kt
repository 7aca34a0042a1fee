package unnamed

/** The failed-payment screen as its presenter sees it. */
interface FailedPaymentContract {
    fun showProgress()

    fun hideProgress()

    fun showError(message: String?)
}
