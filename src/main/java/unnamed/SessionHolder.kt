package unnamed

/** The session's API token, as stored. */
class SessionHolder {
    val token: String? get() = AppPreferences.getString("TOKEN")
}
