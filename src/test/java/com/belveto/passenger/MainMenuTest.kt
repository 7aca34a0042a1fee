/*
 * Checks the main drawer of a logged-in user under Robolectric: each entry's action, choosing a
 * payment card, the support form, logout, the remote log surviving logout, and the
 * required-upgrade dialog. start grants location permissions, logs in, stores a user whose flags
 * enable every entry and opens MainActivity. clickEntry reopens the drawer and clicks a row by
 * position, and started reads the next non-permission activity intent as action and data, so
 * assertions compare plain strings.
 */
package com.belveto.passenger

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.DialogInterface
import org.robolectric.RuntimeEnvironment
import android.content.Intent
import android.widget.EditText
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
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import unnamed.AppPreferences
import unnamed.HelpFragment
import unnamed.InviteFragment
import unnamed.Logger
import unnamed.PaymentMethodsFragment
import unnamed.SupportFragment
import unnamed.SettingsStore
import org.koin.core.context.GlobalContext

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    /**
     * Clears preferences before the backend is made, so each test starts without a user.
     */
    private val backend = run { AppPreferences.getPrefs().edit().clear().commit(); TestEnv.backend() }
    /**
     * The store page that both the upgrade entry and the required-upgrade dialog must open.
     */
    private val store = "https://play.google.com/store/apps/details?id=com.belveto.passenger"

    @After
    fun close() = backend.close()

    /** The main activity of a logged-in user who may see every entry. */
    private fun start(): MainActivity {
        // Grants location permissions first; permission request intents that still appear are
        // skipped by started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val id = TestEnv.login(backend)
        // Overwrites the stored user with flags that enable every entry, and sets the URL the
        // website entry opens.
        AppPreferences.getPrefs().edit().putString("WEBSITE_URL", "https://berlin.citycabs.example").putString("USER",
            """{"id":"$id","extraInfo":"vip","featureEnabled":true,"upgradeAvailable":true}""").commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.top() = supportFragmentManager.findFragmentById(R.id.container)

    private fun MainActivity.clickEntry(row: Int) {
        // Opens the drawer each time because picking an entry may close it.
        viewModel.router.openMenu()
        val list = findViewById<RecyclerView>(R.id.menu_list)
        // Scrolls first so lower rows are laid out and get a view holder.
        list.scrollToPosition(row)
        TestEnv.waitFor { list.findViewHolderForAdapterPosition(row) != null }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Runs queued main-thread work so the click's effect has happened when this returns.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Pulls started intents one by one; if none is pending, the null ends the sequence and first
     * throws NoSuchElementException.
     */
    private fun MainActivity.started(): String = generateSequence { TestEnv.waitFor { true }; shadowOf(this).nextStartedActivity }
        .first { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }.let { "${it.action} ${it.data}" }

    @Test
    fun eachDrawerEntryRunsItsAction() {
        val main = start()
        // Entry 0 dials the phone number from the settings, so it waits for one to arrive.
        TestEnv.waitFor { GlobalContext.get().get<SettingsStore>().settings.phoneNumber() != null }
        main.clickEntry(0)
        assertEquals("${Intent.ACTION_DIAL} tel:+49301234567", main.started())
        main.clickEntry(1)
        // Entry 1 only closes the menu.
        TestEnv.waitFor { !main.isMenuOpen() }
        // Rows 2 to 5 each put their own screen in the container.
        for ((row, screen) in listOf(2 to PaymentMethodsFragment::class, 3 to InviteFragment::class,
                4 to SupportFragment::class, 5 to HelpFragment::class)) {
            main.clickEntry(row)
            TestEnv.waitFor { screen.isInstance(main.top()) }
        }
        // Row 6 opens the website URL stored by start.
        main.clickEntry(6)
        assertEquals("${Intent.ACTION_VIEW} https://berlin.citycabs.example", main.started())
        main.findViewById<android.view.View>(R.id.menu_about).performClick()
        assertEquals("${Intent.ACTION_VIEW} https://passenger.example", main.started())
        main.findViewById<android.view.View>(R.id.menu_item_upgrade).performClick()
        assertEquals("${Intent.ACTION_VIEW} $store", main.started())
    }

    @Test
    fun aPaymentMethodPickedThereBecomesTheUsers() {
        val main = start()
        val card = backend.addCard(AppPreferences.getString("USER_ID")!!)
        // The same card is picked twice: first unselected, then shown with a check mark as the
        // current method; each pick must reach the stored user and close the screen.
        for (row in listOf("Visa •••• 4242", "✓ Visa •••• 4242")) {
            main.clickEntry(2)
            TestEnv.waitFor { main.top() is PaymentMethodsFragment }
            clickRow(main.top()!!, row)
            TestEnv.waitFor { AppPreferences.getString("USER")!!.contains(card.id) && main.top() !is PaymentMethodsFragment }
        }
        // The backend keeps the chosen card as the user's payment card.
        assertEquals(card.id, backend.state.users.getValue(card.userId).paymentCardId)
    }

    @Test
    fun theSupportFormReachesTheBackendOnlyWhenFilled() {
        val main = start()
        main.clickEntry(4)
        TestEnv.waitFor { main.top() is SupportFragment }
        val form = main.top()!!.requireView()
        form.findViewById<EditText>(R.id.name_input).setText("Ann")
        form.findViewById<EditText>(R.id.phone_input).setText("+4915112345678")
        // A blank message is refused, so only the second send reaches the backend and single
        // holds.
        form.findViewById<EditText>(R.id.message_input).setText("  ")
        form.findViewById<android.view.View>(R.id.btn_send).performClick()
        form.findViewById<EditText>(R.id.message_input).setText("Lost my umbrella")
        form.findViewById<android.view.View>(R.id.btn_send).performClick()
        TestEnv.waitFor { main.top() !is SupportFragment }
        val sent = backend.state.supportMessages.single()
        assertEquals(listOf("Ann", "+4915112345678", "Lost my umbrella"), listOf(sent.name, sent.phone, sent.message))
    }

    @Test
    fun logoutClearsTheUserAndOpensLogin() {
        val main = start()
        main.findViewById<android.view.View>(R.id.menu_login).performClick()
        // Logout removes both user id and token.
        assertFalse(AppPreferences.getPrefs().contains("USER_ID") || AppPreferences.getPrefs().contains("TOKEN"))
        // The API base URL falls back to the test backend's default.
        assertEquals("http://${backend.hostAndPort}/passenger_api", AppPreferences.getApiBaseUrl()) // the defaults the tests set
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun theRemoteLogGoesOnAfterALogout() {
        // Logging out must not stop the remote log sink.
        start().findViewById<android.view.View>(R.id.menu_login).performClick()
        Logger("Probe").warn("after logout")
        TestEnv.waitFor { backend.state.logLines.any { it["line"] == "Probe: after logout" } }
    }

    @Test
    fun theRequiredUpgradeDialogOpensTheStorePage() {
        // Set before start so the first settings fetch already requires an upgrade and the dialog
        // shows.
        backend.state.upgradeRequired = true
        val main = start()
        TestEnv.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("${Intent.ACTION_VIEW} $store", main.started())
    }
}
