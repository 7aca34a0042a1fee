package unnamed

/** What the feedback presenter asks of its screen. */
interface FeedbackContract {
    fun setButtonStyle(buttonText: Int, buttonBackground: Int, textColorResId: Int)
}
