package unnamed

/** Errors of the Compose copies. */
object ComposeErrors {
    @JvmStatic
    fun error(message: String): Nothing = throw IllegalStateException(message)
}
