/*
 * Drives the app under Robolectric against a backend replacement from TestEnv and checks what the
 * device side sends or logs: a device report after a power change and a runtime push, log lines
 * for network loss and return, the API host read from preferences, settings diffs, a screen event
 * and a warning reaching the remote log. Pushes are simulated by calling the messaging service's
 * receive hook directly. Most checks poll the backend's recorded state through TestEnv.waitFor
 * because the app sends asynchronously, and close shuts the per-test backend down.
 */
package com.belveto.passenger

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import backend.BackendServer
import com.belveto.passenger.network.MessagingService
import com.belveto.passenger.presentation.login.LoginActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.Analytics
import unnamed.AppPreferences
import unnamed.Logger
import unnamed.SettingsStore
import unnamed.apiHost

/** Device reports, the network monitor, the host settings, settings and screen logging, the remote log. */
@RunWith(RobolectricTestRunner::class)
class DeviceReportTest {
    /**
     * Made per test instance, so each test talks to its own server; close releases it after the
     * test.
     */
    private val backend: BackendServer = TestEnv.backend()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun close() = backend.close()

    /**
     * Builds the service through Robolectric so its lifecycle runs, then hands it a push whose
     * data holds only a type key, which is how the tests trigger runtime, ping and settings
     * handling.
     */
    private fun received(type: String) = Robolectric.setupService(MessagingService::class.java)
        .onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("type" to type)).build())

    /**
     * True once any backend log line contains text as a substring, so callers can match a fragment
     * such as a network id with its transports.
     */
    private fun logged(text: String) = backend.state.logLines.any { text in it["line"].toString() }

    @Test
    fun deviceChangeIsReportedToTheBackend() {
        val userId = TestEnv.login(backend)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        // Waits for the broadcast to land in the analytics attributes before the push, so the
        // report sent on runtime already carries powerConnected.
        TestEnv.waitFor { Analytics.attributes["power connected"] == true }
        received("runtime")
        TestEnv.waitFor { backend.state.deviceReports.isNotEmpty() }
        // single fails if the flow produced more than one report.
        val report = backend.state.deviceReports.single()
        assertEquals(userId, report.userId)
        assertEquals(true, report.attributes["powerConnected"])
        assertEquals(BuildConfig.VERSION_NAME, report.attributes["appVersion"])
    }

    @Test
    fun lostAndRegainedNetworkIsLoggedAndPinged() {
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val network = ShadowNetwork.newInstance(42)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        cm.setNetworkCapabilities(network, caps)
        // Replays a loss and then a return to every registered callback; the id 42 given above is
        // what the expected log text contains.
        cm.networkCallbacks.forEach { it.onLost(network); it.onAvailable(network) }
        TestEnv.waitFor { logged("onLost 42") && logged("onAvailable 42([wifi])") }
        received("ping")
        // A ping push must both reach the backend and be logged as a successful call.
        TestEnv.waitFor { backend.state.pings.isNotEmpty() && logged("successCall") }
    }

    @Test
    fun theStoredApiHostIsTheOneUsed() {
        val store = GlobalContext.get().get<SettingsStore>()
        assertEquals(backend.hostAndPort, store.requestSettings().blockingGet().apiHost())
        // A second server has a different host and port, so the assertion shows the stored
        // preference wins over the default; use closes it when the block ends.
        BackendServer().start().use { other ->
            AppPreferences.getPrefs().edit().putString("API_HOST", other.hostAndPort).commit()
            assertEquals(other.hostAndPort, store.requestSettings().blockingGet().apiHost())
        }
    }

    @Test
    fun aSettingsChangeIsLoggedWithItsDifferences() {
        // The expected diff starts from a null apiHost; only that prefix is matched because the
        // new value depends on the backend's port.
        received("settings")
        TestEnv.waitFor { logged("SettingsDiff(apiHost:null->") }
        // Changing one backend flag makes the next fetch differ in that field alone, which the
        // diff must report as false to true.
        backend.state.upgradeRecommended = true
        received("settings")
        TestEnv.waitFor { logged("SettingsDiff(upgradeRecommended:false->true)") }
    }

    @Test
    fun aShownScreenIsTracked() {
        // With no user stored the login activity is expected to show its phone fragment, whose
        // screen event is counted below.
        AppPreferences.clearUser()
        val shown = { Analytics.events.count { it.first == "screen_LoginPhoneFragment" } }
        // Analytics events may already hold entries, so the check compares against a count taken
        // before launch.
        val before = shown()
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        assertEquals(before + 1, shown())
        assertEquals("LoginPhoneFragment", Analytics.attributes["screen name"])
    }

    @Test
    fun theRemoteLogSinkGetsALine() {
        // A warning from a plain Logger must reach the backend as tag, colon and message, at level
        // WARN.
        Logger("Probe").warn("disk low")
        TestEnv.waitFor { backend.state.logLines.any { it["line"] == "Probe: disk low" && it["level"] == "WARN" } }
    }
}
