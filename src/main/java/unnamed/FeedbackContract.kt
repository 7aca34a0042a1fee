package unnamed

/** What the feedback presenter asks of its screen. */
interface FeedbackContract {
    /** Restyles the submit button: text, background and text appearance are resource ids. */
    fun setButtonStyle(buttonText: Int, buttonBackground: Int, textColorResId: Int)
}
