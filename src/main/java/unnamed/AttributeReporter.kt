package unnamed

/**
 * Reports named attributes of the app's state (the current screen, ...) with the analytics
 * user attributes; [screenName] is the last screen reported.
 */
class AttributeReporter {
    private val logger = Logger("AttributeReporter")

    var screenName: String? = null

    fun setAttribute(key: String, value: String?) {
        logger.debug("setAttribute $key=$value")
        Analytics.setString(key, value)
    }
}
