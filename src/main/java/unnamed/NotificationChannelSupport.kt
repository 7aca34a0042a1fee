package unnamed

/** Checks before creating a notification channel. */
object NotificationChannelSupport {
    private val logger = Logger("NotificationChannels")

    /** Logs which channels exist before one is created or updated. */
    fun prepare() {
        val channels = ConcatFormatter.notificationManager.notificationChannels.map { it.id }
        logger.debug("channels: $channels")
    }
}
