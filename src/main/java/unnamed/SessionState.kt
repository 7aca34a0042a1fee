package unnamed

/** Whether a user is logged in: the stored user id. */
class SessionState {
    val isLoggedIn: Boolean get() = AppPreferences.getPrefs().contains("USER_ID")
}
