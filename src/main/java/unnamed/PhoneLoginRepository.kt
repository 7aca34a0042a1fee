/*
 * Sends the login code through the Apollo client and stores what a successful login returns.
 * saveLogin writes the token, the user and the settings, and connects the socket last, after they
 * are stored.
 */
package unnamed

import com.apollographql.apollo3.ApolloClient
import com.belveto.passenger.exceptions.ApiException
import com.google.gson.Gson
import io.reactivex.Single
import org.koin.core.context.GlobalContext

/** The login's backend calls, and what a login stores. */
class PhoneLoginRepository {
    @JvmField
    val logger = Logger("PhoneLoginRepository")

    /**
     * The client registered under a null key.
     */
    fun graphClient(): ApolloClient = ApolloClientRegistry.getClient(null)

    fun confirmCode(deviceCode: String, userCode: String): Single<LoginResponse> {
        logger.info("confirmCode $deviceCode")
        val startedAt = Clock.nowMillis()
        return RxCalls.single(graphClient().mutation(LoginCodeMutation(deviceCode, userCode)))
            .flatMap(TimedRequestFunction(11, "login-code", startedAt))
            .map { (it as LoginCodeMutation.Data).loginCode ?: throw ApiException("code not accepted") }
    }

    fun saveLogin(response: LoginResponse) {
        logger.info("saveLogin ${response.user?.id}")
        // Each part is stored only when present, so a missing token leaves the stored one
        // unchanged.
        response.token?.let { AppPreferences.setApiToken(it) }
        response.user?.let {
            it.id?.let { id ->
                AppPreferences.setUserId(id)
                AppLogger.setUserId(id)
            }
            (SessionScopeImpl.userRepository.value as UserRepositoryImpl).save(it)
        }
        // The settings are saved as JSON. When there are none, null is passed.
        AppPreferences.putOrRemove(SETTINGS_KEY, response.settings?.let { Gson().toJson(it) })
        // Runs last, after the token and the user are stored.
        GlobalContext.get().get<SocketManager>().connect()
    }

    companion object {
        const val SETTINGS_KEY = "LOGIN_SETTINGS"
    }
}
