/*
 * Runs the login and main screens under Robolectric against a backend replacement: picking a
 * country and logging in by phone and code, a second user after logout, local refusal of empty or
 * short numbers, saving a chosen company, and a menu action that needs a user opening login first
 * and continuing after an OK result. Preferences are cleared before each backend is made, so no
 * user carries over between tests. Helpers wait for the container's fragment or a list row before
 * acting, because screens change asynchronously.
 */
package com.belveto.passenger

import android.app.Activity
import android.location.Location
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belveto.passenger.presentation.login.LoginActivity
import com.belveto.passenger.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.CompanyListView
import unnamed.CountryNumberFragment
import unnamed.LoginCodeFragment
import unnamed.LoginPhoneView
import unnamed.PaymentMethodsFragment
import unnamed.MapFragment
import unnamed.SocketManager
import org.koin.core.context.GlobalContext

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Clearing inside the initializer runs the wipe before TestEnv.backend, so whatever that call
     * stores is kept.
     */
    private val backend = run { AppPreferences.getPrefs().edit().clear().commit(); TestEnv.backend() }

    @After
    fun close() = backend.close()

    /**
     * The fragment in the main container, used to tell which step of a flow is showing.
     */
    private fun AppCompatActivity.top() = supportFragmentManager.findFragmentById(R.id.container)

    private fun RecyclerView.clickRow(row: Int) {
        // Rows only get a view holder after layout, so it waits for one before clicking.
        TestEnv.waitFor { findViewHolderForAdapterPosition(row) != null }
        findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Logs [phone] in from the login screen with the code the backend sent. */
    private fun AppCompatActivity.logIn(phone: String) {
        findViewById<EditText>(R.id.phone_input).setText(phone)
        click(R.id.btn_continue)
        TestEnv.waitFor { top() is LoginCodeFragment }
        // Reads the code the backend recorded for this phone, so the test needs no real message.
        findViewById<EditText>(R.id.code_input).setText(backend.codeSentTo(phone))
        click(R.id.btn_confirm)
        // A successful login finishes the login activity.
        TestEnv.waitFor { isFinishing }
    }

    @Test
    fun phoneOfACountryPickedFromTheSearchLogsTheUserIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.country_row)
        TestEnv.waitFor { login.top() is CountryNumberFragment }
        login.findViewById<EditText>(R.id.search_input).setText("austria")
        val list = login.findViewById<RecyclerView>(R.id.recycler_view)
        // The search must narrow the country list to one row before it is picked.
        TestEnv.waitFor { list.adapter!!.itemCount == 1 }
        list.clickRow(0)
        TestEnv.waitFor { login.top() is LoginPhoneView }
        // Picking the country fills in its dialling prefix.
        assertEquals("+43", login.findViewById<EditText>(R.id.phone_input).text.toString())
        login.logIn("+436641234567")
        val userId = AppPreferences.getString("USER_ID")!!
        assertEquals("+436641234567", backend.state.users[userId]!!.phone)
        // The stored token maps to the same user on the backend.
        assertEquals(userId, backend.state.tokens[AppPreferences.getString("TOKEN")])
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSecondUserAfterALogoutSeesOnlyTheirOwnOrder() {
        // The first user gets an order, so the first main screen's map should show it before the
        // logout.
        rideOrder(backend, TestEnv.login(backend))
        val first = startMain()
        TestEnv.waitFor { first.shown<MapFragment>()!!.getViewModel().order != null }
        first.click(R.id.menu_login)
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().logIn("+4915187654321")
        val map = startMain().shown<MapFragment>()!!.getViewModel()
        // The new user's map starts without an order even though the first user's order is still
        // on the backend.
        assertEquals(null, map.order)
        // Waits for the socket subscription so the order created next arrives as an update.
        TestEnv.waitFor { GlobalContext.get().get<SocketManager>().subscribed }
        val orderId = rideOrder(backend, AppPreferences.getString("USER_ID")!!, ride = false)
        TestEnv.waitFor { map.order?.id == orderId }
    }

    @Test
    fun emptyOrInvalidNumbersAreRefusedBeforeTheBackend() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val phone = login.findViewById<EditText>(R.id.phone_input)
        val error = login.findViewById<TextView>(R.id.error_text)
        // A lone plus sign counts as empty and a short number as invalid, each with its own
        // message.
        for ((text, message) in listOf("+" to R.string.login_phone_empty, "+49 12" to R.string.login_phone_invalid)) {
            phone.setText(text)
            login.click(R.id.btn_continue)
            TestEnv.waitFor { error.visibility == View.VISIBLE }
            assertEquals(login.getString(message), error.text.toString())
            // Hides the error again so the next round's wait cannot pass on the previous message.
            error.visibility = View.GONE
        }
        // Neither number reached the backend, and the phone screen stays on top.
        assertTrue(backend.state.loginAttempts.isEmpty())
        assertTrue(login.top() is LoginPhoneView)
    }

    @Test
    fun aChosenCompanyIsSaved() {
        TestEnv.login(backend)
        // Removing the company makes the picker's choice the only source of the values checked
        // below.
        AppPreferences.getPrefs().edit().remove("COMPANY_ID").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val picker = CompanyListView()
        // The picker gets its location through its arguments.
        picker.arguments = androidx.core.os.bundleOf("location" to Location("").apply { latitude = 48.14; longitude = 11.58 })
        var chosen: Any? = null
        MainActivity.navigateForResult(main, picker).subscribe { chosen = it }
        TestEnv.waitFor { picker.view != null && picker.adapter.itemCount > 0 }
        val list = picker.binding.recycler
        list.clickRow(0)
        TestEnv.waitFor { chosen != null }
        // The first row is expected to be company c2 in Munich; the city centre is stored as a
        // float and compared within 0.1.
        assertEquals("c2", AppPreferences.getString("COMPANY_ID"))
        assertEquals("Munich", AppPreferences.getString("CITY_NAME"))
        assertEquals(48.14f, AppPreferences.getPrefs().getFloat("CITY_CENTER_LATITUDE", 0f), 0.1f)
    }

    @Test
    fun aGatedActionWithNoUserOpensLoginAndGoesOnAfterIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.viewModel.router.openMenu()
        val menu = main.findViewById<RecyclerView>(R.id.menu_list)
        // Row 2 opens payment methods, which needs a user; with none stored it starts login for a
        // result instead of the screen.
        menu.clickRow(2)
        val login = shadowOf(main).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        assertFalse(main.top() is PaymentMethodsFragment)
        // Logs in behind the screen and then reports OK, after which the waiting action goes on to
        // open payment methods.
        TestEnv.login(backend)
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null)
        TestEnv.waitFor { main.top() is PaymentMethodsFragment }
    }
}
