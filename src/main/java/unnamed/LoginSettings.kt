package unnamed

/** The settings a login brings: the phone number of the service and its web page. */
data class LoginSettings(val phoneNumber: String?, val websiteUrl: String?)
