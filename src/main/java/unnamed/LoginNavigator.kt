package unnamed

/** Navigation of the login flow; its [logger] records each step. */
class LoginNavigator {
    @JvmField
    val logger = Logger("LoginNavigator")
}
