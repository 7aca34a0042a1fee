package unnamed

import com.apollographql.apollo3.api.Optional
import com.google.gson.Gson
import io.reactivex.Completable

/** The logged-in user, kept in the preferences (key USER) next to USER_ID and the token, so that the logout's clearing removes it. */
class UserRepositoryImpl {

    private val logger = Logger("UserRepository")

    var user: LoginUser = read()
        private set

    fun reload() {
        user = read()
    }

    fun save(value: LoginUser) {
        logger.i("save ${value.id}")
        AppPreferences.putOrRemove(KEY, Gson().toJson(value))
        user = value
    }

    /** Makes [method] the user's: UserUpdateMutation with its card (none for cash), then the stored user holds it. */
    fun updatePaymentMethod(method: PaymentMethod): Completable {
        val startTime = now()
        val mutation = UserUpdateMutation(paymentCardId = Optional.present(method.cardId))
        return rxCall(ApolloClientRegistry.getClient(null).mutate(mutation))
            .flatMap { response -> unwrapResponse(response, "user-update", startTime) }
            .applySchedulers()
            .doOnSuccess { save(user.copy(paymentMethod = method)) }
            .ignoreElement()
    }

    private fun read(): LoginUser {
        val json = AppPreferences.getString(KEY) ?: return LoginUser.NONE
        return try {
            Gson().fromJson(json, LoginUser::class.java)
        } catch (e: RuntimeException) {
            logger.error("read", e)
            LoginUser.NONE
        }
    }

    companion object {
        private const val KEY = "USER"
    }
}
