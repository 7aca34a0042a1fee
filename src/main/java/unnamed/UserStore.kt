package unnamed

/** The logged-in user as the map screen reads it. */
class UserStore(private val users: UserRepositoryImpl) {

    /** The stored user, or null when nobody is logged in. */
    fun currentUser(): LoginUser? = users.user.takeIf { it.id != null }
}
