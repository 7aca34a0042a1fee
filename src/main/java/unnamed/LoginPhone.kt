package unnamed

/** The phone login's answer: the device code of the login and the length of the code sent to the user. */
data class LoginPhone(val deviceCode: String, val userCodeLength: Int)
