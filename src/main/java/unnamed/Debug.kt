package unnamed

/** Debug lines under a tag. */
object Debug {
    @JvmStatic
    fun d(tag: String, message: String) {
        Logger(tag).debug(message)
    }
}
