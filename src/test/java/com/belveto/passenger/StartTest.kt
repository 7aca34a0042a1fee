/*
 * Checks where the app goes on start. With no stored user, the login activity shows the phone
 * login and starts nothing. With a stored user, it starts the main activity, which opens the map.
 * With only a city name stored, the map centres on that city. The last test installs CityGeocoder
 * as a Robolectric shadow of Geocoder, so geocoding gives a fixed point and fails on the main
 * thread.
 */
package com.belveto.passenger

import android.location.Address
import android.location.Geocoder
import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import com.belveto.passenger.presentation.login.LoginActivity
import com.belveto.passenger.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.LoginPhoneView
import unnamed.MapFragment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun withNoUserTheAppStartsToPhoneLogin() {
        TestEnv.fresh()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is LoginPhoneView)
        // nextStartedActivity is null only if the activity started no other activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withAStoredUserTheAppStartsToTheMap() {
        TestEnv.login(TestEnv.backend())
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Robolectric doesn't launch the started activity, so the test builds it from the recorded
        // intent.
        val next = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        TestEnv.waitFor { main.supportFragmentManager.findFragmentById(R.id.container) is MapFragment }
        // The application Robolectric created must be the one App.instance holds.
        assertTrue(RuntimeEnvironment.getApplication() === App.instance)
    }

    /** The device's geocoder: it finds the city; as it blocks, it refuses to run on the main thread. */
    @Implements(Geocoder::class)
    class CityGeocoder {
        @Implementation
        fun getFromLocationName(name: String, max: Int): List<Address> {
            // Throws on the main looper, so the test fails if the app geocodes the city on the UI
            // thread.
            check(Looper.myLooper() != Looper.getMainLooper()) { "geocoding $name on the main thread" }
            return listOf(Address(Locale.GERMANY).apply { latitude = 48.137; longitude = 11.575 })
        }
    }

    @Test
    @Config(shadows = [CityGeocoder::class])
    fun withOnlyACityNameStoredTheMapOpensOnThatCity() {
        val backend = TestEnv.backend()
        TestEnv.login(backend)
        // Removes the centre that login stored, so the app must find the city by its name.
        AppPreferences.getPrefs().edit().remove("CITY_CENTER_LATITUDE").remove("CITY_CENTER_LONGITUDE")
            .putString("CITY_NAME", "München").commit()
        val map = startMain().supportFragmentManager.findFragmentById(R.id.container) as MapFragment
        // 48.137, 11.575 is the point CityGeocoder returns.
        TestEnv.waitFor { map.cameraTarget == LatLng(48.137, 11.575) }
        backend.close()
    }
}
