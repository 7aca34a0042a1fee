package unnamed

/** What belongs to the logged-in session: the user. */
object SessionScopeImpl {
    val userRepository: Lazy<Any> = lazy { UserRepositoryImpl() }
}
