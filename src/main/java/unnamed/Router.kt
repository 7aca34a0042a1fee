package unnamed

/** Navigation of the main screen, as the presenters call it. */
interface Router {
    fun navigateToMap(order: Order?)

    fun openChat(order: Order)

    fun back()
}
