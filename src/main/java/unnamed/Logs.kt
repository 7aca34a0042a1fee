package unnamed

/** Static logging for a logger or a tag (the `Logs.info(tag, message, null, args, mask)` form; the mask is ignored). */
object Logs {
    private fun loggerOf(tag: Any): Logger = tag as? Logger ?: Logger(tag.toString())

    @JvmStatic
    fun info(tag: Any, message: String, extra: Map<String, Any>? = null, args: Array<out Any?> = arrayOf(), mask: Int = 0) =
        loggerOf(tag).info(message, extra, *args)

    @JvmStatic
    fun debug(tag: Any, message: String) = loggerOf(tag).debug(message)
}
