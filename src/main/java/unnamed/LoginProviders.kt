package unnamed

import com.google.i18n.phonenumbers.PhoneNumberUtil
import org.koin.core.context.GlobalContext

/** The dependencies of the phone login, made on first use. */
object LoginProviders {
    @JvmField
    val PHONE_MODEL: () -> Any? = { PhoneNumberUtil.getInstance() }

    @JvmField
    val AUTH_MODEL: () -> Any? = { GlobalContext.get().get<PhoneAuthModel>() }

    @JvmField
    val REPOSITORY: () -> Any? = { GlobalContext.get().get<PhoneLoginRepository>() }

    @JvmField
    val NAVIGATOR: () -> Any = { LoginNavigator() }
}
