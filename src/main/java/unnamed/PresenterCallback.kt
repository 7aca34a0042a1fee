/*
 * Serves as the callback of requests for two presenter types, choosing the action by presenter
 * class first and index second. The no-argument form calls the one-argument form with null. For
 * LoginPhonePresenter, 0 and 1 turn progress on and off and any other index reports a failure. For
 * ChatPresenter, indexes 1 to 4 handle messages, errors and progress, and other indexes report a
 * failed load. Any other presenter throws IllegalArgumentException.
 */
package unnamed

/** The callbacks of the presenters' requests in one class, chosen by the presenter and an index: LoginPhonePresenter's progress and errors, ChatPresenter's messages. */
class PresenterCallback(private val presenter: BasePresenter, private val index: Int) :
    LambdaBase(1), () -> Unit, (Any?) -> Unit {

    override fun invoke() = invoke(null)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (val p = presenter) {
            is LoginPhonePresenter -> when (index) {
                0 -> p.view.showProgress(true)
                1 -> p.view.showProgress(false)
                else -> {
                    // The progress is hidden before the error is shown; value must be a Throwable
                    // here, or the cast in showError throws.
                    p.logger.warn("login failed $value", value as? Throwable)
                    p.view.showProgress(false)
                    p.view.showError(value as Throwable)
                }
            }
            is ChatPresenter -> when (index) {
                1 -> p.view.showMessages(value as List<ChatMessage>)
                2 -> p.logger.warn("messages error $value", value as? Throwable)
                3 -> p.view.showProgress(true)
                // Index 4 gives the list to the lazily created ChatViewModel instead of the view.
                4 -> (p.viewModelLazy.value as ChatViewModel).setMessages(value as List<ChatMessage>)
                else -> {
                    p.logger.warn("getMessages error $value", value as? Throwable)
                    p.view.showError(value as Throwable)
                }
            }
            else -> throw IllegalArgumentException("no callback $index for $p")
        }
    }
}
