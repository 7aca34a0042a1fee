package unnamed

/** Callbacks of the feedback send; case 2 (sent, or failed quietly) leaves the screen. */
class FeedbackCallbacks(
    @JvmField val presenter: FeedbackPresenter,
    @JvmField val index: Int
) : () -> Unit {
    override fun invoke() {
        presenter.logger.debug("feedback sent")
        NavigationUtils.close(presenter.router.value)
    }
}
