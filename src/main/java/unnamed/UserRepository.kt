package unnamed

/** The map screen's access to the logged-in user (its default payment method). */
class UserRepository(val userStore: UserStore)
