/*
 * Holds the feedback screen's order, a router and repository resolved on first use, and switches
 * the button between close and send as the message text changes.
 */
package unnamed

import com.belveto.passenger.R
import org.koin.core.context.GlobalContext

/** Presenter of the ride feedback screen. */
class FeedbackPresenter(
    @JvmField val view: FeedbackFragment,
    @JvmField val order: Order
) : BasePresenter("FeedbackPresenter", view) {

    /**
     * Koin is queried only when the router is first needed, for instance by FeedbackCallbacks
     * closing the screen.
     */
    val router: Lazy<Router> = lazy { GlobalContext.get().get<Router>() }

    val repository: Lazy<FeedbackRepositoryImpl> = lazy { FeedbackRepositoryImpl() }

    fun onMessageChange(message: CharSequence) {
        // An empty or whitespace-only message gets the secondary Close style; any other text gets
        // the primary Send style.
        if (message.isBlank()) {
            view.setButtonStyle(R.string.feedback_close, R.drawable.button_secondary, R.style.TextAppearance_ButtonSecondary)
        } else {
            view.setButtonStyle(R.string.feedback_send, R.drawable.button_primary, R.style.TextAppearance_ButtonPrimary)
        }
    }
}
