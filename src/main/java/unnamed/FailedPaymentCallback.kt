package unnamed

/** Progress and errors of the failed-payment presenter's requests: 0 and 3 a request started (progress shows), the others it ended (progress hides); an error goes to the presenter. */
class FailedPaymentCallback(
    @JvmField val presenter: FailedPaymentPresenter,
    @JvmField val index: Int
) : () -> Unit, (Throwable) -> Unit {

    override fun invoke() {
        when (index) {
            0, 3 -> presenter.view.showProgress()
            else -> presenter.view.hideProgress()
        }
    }

    override fun invoke(e: Throwable) {
        presenter.onError(e as? Exception ?: RuntimeException(e))
    }
}
