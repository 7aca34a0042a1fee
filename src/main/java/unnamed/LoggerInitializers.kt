package unnamed

import com.google.gson.Gson

/** The initializers of [AppLogger]'s lazy parts: the remote log sink, the crash log and Gson. */
object LoggerInitializers {
    @JvmField
    val userInfo: () -> UserInfoLogger = { UserInfoLogger() }

    @JvmField
    val crashlytics: () -> CrashlyticsLogger = { CrashlyticsLogger() }

    @JvmField
    val gson: () -> Gson = { Gson() }
}
