package unnamed

/** The logged-in user as the map screen reads it. */
class UserStore(private val users: UserRepositoryImpl) {

    fun currentUser(): LoginUser? = users.user.takeIf { it.id != null }
}
