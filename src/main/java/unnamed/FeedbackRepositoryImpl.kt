package unnamed

/** Sends ride feedback (SendFeedbackMutation, see ClickDispatcher2 kind 7). */
class FeedbackRepositoryImpl(private val api: FeedbackApi = FeedbackApi()) {
    private val logger = Logger("FeedbackRepository")

    fun logger(): Logger = logger

    fun api(): FeedbackApi = api
}
