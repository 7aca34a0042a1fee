package unnamed

/** What ChatPresenter creates lazily: its view model, and the analytics it reports to. */
object ChatPresenterDependencies {
    @JvmField
    val VIEW_MODEL: () -> Any? = { ChatViewModel() }

    @JvmField
    val ANALYTICS: () -> Any? = { Analytics }
}
