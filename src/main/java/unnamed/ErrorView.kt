package unnamed

/** A screen that shows a failed action's error with a retry and a cancel choice. */
interface ErrorView {
    fun handleError(tag: String, error: Throwable, retry: () -> Unit, cancel: () -> Unit)
}
