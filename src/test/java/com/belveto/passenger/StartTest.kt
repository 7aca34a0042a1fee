package com.belveto.passenger

import org.robolectric.RuntimeEnvironment
import com.belveto.passenger.presentation.login.LoginActivity
import com.belveto.passenger.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.LoginPhoneView
import unnamed.MapView2

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun withNoUserTheAppStartsToPhoneLogin() {
        TestEnv.fresh()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is LoginPhoneView)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withAStoredUserTheAppStartsToTheMap() {
        TestEnv.login(TestEnv.backend())
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val next = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        TestEnv.waitFor { main.supportFragmentManager.findFragmentById(R.id.container) is MapView2 }
        assertTrue(RuntimeEnvironment.getApplication() === App.instance)
    }
}
