package unnamed

/** The chat screen as its presenter sees it. */
interface ChatView {
    fun showMessages(messages: List<ChatMessage>)

    fun showProgress(visible: Boolean)

    fun showError(e: Throwable)
}
