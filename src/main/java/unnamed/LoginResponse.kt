package unnamed

/** What a completed login gives: the API token, the user and the app settings for the user. */
data class LoginResponse(val token: String?, val user: LoginUser?, val settings: LoginSettings?)
