package com.belveto.passenger

import android.os.Looper
import backend.BackendServer
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.ServerConfig
import unnamed.SocketManager
import org.koin.core.context.GlobalContext

/** The tests' environment: the backend replacement on loopback, the app's host settings pointed at it. */
object TestEnv {
    /** Clears what an earlier test left in the preferences (AppPreferences keeps its instance across tests). */
    fun fresh() {
        AppPreferences.getPrefs().edit().clear().commit()
    }

    fun backend(): BackendServer {
        fresh()
        val backend = BackendServer().start()
        ServerConfig.apiScheme = "http"
        ServerConfig.wsScheme = "ws"
        ServerConfig.apiHost = backend.hostAndPort
        ServerConfig.wsHost = backend.hostAndPort
        ServerConfig.logHost = backend.hostAndPort
        AppPreferences.getPrefs().edit().putString("API_HOST", backend.hostAndPort)
            .putString("WS_HOST", backend.hostAndPort).putString("LOG_HOST", backend.hostAndPort).commit()
        return backend
    }

    /** Stores a signed-in user (and the first company) as a login would, and opens the order socket. */
    fun login(backend: BackendServer, phone: String = "+4915112345678"): String {
        val (token, userId) = backend.signIn(phone)
        AppPreferences.setApiToken(token)
        AppPreferences.setUserId(userId)
        AppPreferences.getPrefs().edit().putString("COMPANY_ID", "c1").putFloat("CITY_CENTER_LATITUDE", 52.52f)
            .putFloat("CITY_CENTER_LONGITUDE", 13.405f).commit()
        GlobalContext.get().get<SocketManager>().connect()
        return userId
    }

    /** Runs the main looper until [done] holds (work on other threads is waited for). */
    fun waitFor(timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
