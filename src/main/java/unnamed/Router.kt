package unnamed

/** Navigation of the main screen, as the presenters call it. [MainRouter] is the implementation. */
interface Router {
    fun navigateToMap(order: Order?)

    fun openChat(order: Order)

    fun back()
}
