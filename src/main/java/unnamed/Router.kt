package unnamed

/**
 * Navigation of the main screen, as the presenters call it. [MainRouter] is the implementation.
 */
interface Router {
    fun navigateToMap(order: Order?)

    /** Opens the chat with the driver of [order]. */
    fun openChat(order: Order)

    /** Leaves the current screen, as the system back button would. */
    fun back()
}
