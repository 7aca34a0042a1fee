package unnamed

/** A change of the logged-in user: [userId] is the new user, null after a logout. */
data class SessionEvent(val userId: String?)
