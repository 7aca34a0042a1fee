package unnamed

/** The map presenter's answers to the publish error: [kind] 2 retries publishing, 3 gives up and stays on the order screen. */
class PresenterAction(private val presenter: MapPresenter, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> presenter.publishOrder()
            else -> presenter.setScreenState(ScreenState.ORDER_TAXI)
        }
    }
}
