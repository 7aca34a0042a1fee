package unnamed

/** Sends ride feedback (SendFeedbackMutation, see ClickDispatcher kind 7). */
class FeedbackRepositoryImpl(private val api: FeedbackApi = FeedbackApi()) {
    private val logger = Logger("FeedbackRepository")

    fun logger(): Logger = logger

    fun api(): FeedbackApi = api
}
