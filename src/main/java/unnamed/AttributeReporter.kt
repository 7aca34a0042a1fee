package unnamed

/** Reports named attributes of the app's state (the current screen, ...) with the analytics user attributes. */
class AttributeReporter {
    private val logger = Logger("AttributeReporter")

    var screenName: String? = null

    fun setAttribute(key: String, value: String?) {
        logger.debug("setAttribute $key=$value")
        Analytics.setString(key, value)
    }
}
