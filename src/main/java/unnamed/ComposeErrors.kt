package unnamed

/**
 * Errors of the Compose copies.
 */
object ComposeErrors {
    /** Throws an IllegalStateException with [message]. */
    @JvmStatic
    fun error(message: String): Nothing = throw IllegalStateException(message)
}
