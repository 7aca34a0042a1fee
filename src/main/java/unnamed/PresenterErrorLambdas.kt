package unnamed

/** The map presenter's callbacks around a failed draft order: kind 1, the company picker failed (logged); kind 8 retries the draft, 9 resets the order. */
class PresenterErrorLambdas(private val presenter: MapPresenter, private val kind: Int) :
    LambdaBase(1), () -> Unit, (Throwable) -> Unit {

    override fun invoke() {
        when (kind) {
            8 -> presenter.createDraftOrder()
            9 -> presenter.resetOrder()
            else -> presenter.logger.warn("draft error callback $kind")
        }
    }

    override fun invoke(error: Throwable) {
        when (kind) {
            1 -> presenter.logger.warn("pickCompany error $error", error)
            else -> invoke()
        }
    }
}
