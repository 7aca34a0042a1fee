package unnamed

import io.reactivex.Maybe

/** Maps the phone-login response to the code request it carries: the device code and the length of the code the user receives. */
class LoginMaybeMapper private constructor() : (Any?) -> Maybe<Pair<String, Int>> {

    override fun invoke(data: Any?): Maybe<Pair<String, Int>> {
        val loginPhone = (data as LoginPhoneData).loginPhone ?: return Maybe.empty()
        return Maybe.just(Pair(loginPhone.deviceCode, loginPhone.userCodeLength))
    }

    companion object {
        @JvmField
        val INSTANCE = LoginMaybeMapper()
    }
}
