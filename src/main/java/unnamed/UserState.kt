package unnamed

/** The logged-in user's id, as stored. */
class UserState {
    val userId: String? get() = AppPreferences.getString("USER_ID")
}
