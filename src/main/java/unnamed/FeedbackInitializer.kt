package unnamed

/** Creates the feedback screen's presenter (case 24) for the order in the fragment's arguments. */
class FeedbackInitializer(
    @JvmField val fragment: FeedbackFragment,
    @JvmField val index: Int
) : () -> FeedbackPresenter {
    @Suppress("DEPRECATION")
    override fun invoke(): FeedbackPresenter =
        FeedbackPresenter(fragment, fragment.requireArguments().get("order") as Order)
}
