package unnamed

/** The phone login's model: it reaches the backend through its repository. */
class PhoneAuthModel {
    @JvmField
    val logger = Logger("PhoneAuthModel")

    val repository: LazyValue = Lazies.create(LoginProviders.REPOSITORY)
}
