/*
 * Drives the ride-ordering map screen end to end. MapScreen grants permissions, simulates a GPS
 * fix at Alexanderplatz, logs in, opens MainActivity and waits for the map fragment; its helpers
 * go from the hello card through place search to a draft order. Tests then move that order through
 * the backend replacement (publish, accept, arrive, start, finish) and check the presenter's
 * screen state, and also cover cancelling with confirmation, the location-off banner, a stale
 * token leading to login, choosing a company where none serves, extras, a poll stopped
 * mid-request, fares and button colours. Each test assigns its own MapScreen, whose backend close
 * shuts down.
 */
package com.belveto.passenger

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.belveto.passenger.presentation.login.LoginActivity
import com.belveto.passenger.presentation.main.MainActivity
import com.google.android.gms.maps.model.LatLng
import io.reactivex.plugins.RxJavaPlugins
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.*

/** The map screen of a signed-in user at Alexanderplatz (GPS on or off), against the backend replacement. */
class MapScreen(gps: Boolean = true) {
    // One backend per screen; OrderRideTest closes it after each test.
    val backend: BackendServer = TestEnv.backend()
    val map: MapFragment
    // A getter, so it reads the fragment's current presenter on each access.
    val presenter: MapPresenter get() = map.presenter

    init {
        val app = RuntimeEnvironment.getApplication()
        // Granted before the activity starts, so no permission prompt interrupts the flow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val manager = app.getSystemService(LocationManager::class.java)
        // The gps flag decides whether the provider is on; off is what brings up the
        // location-disabled banner.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // The fix is stamped with the current time; the pickup later resolves to
            // Alexanderplatz from these coordinates.
            latitude = 52.5219; longitude = 13.4132; time = System.currentTimeMillis()
        })
        TestEnv.login(backend)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The map inside the fragment becomes ready asynchronously; waiting for it keeps later
        // calls off a null map.
        TestEnv.waitFor { (activity.supportFragmentManager.findFragmentById(R.id.container) as? MapFragment)?.map != null }
        map = activity.supportFragmentManager.findFragmentById(R.id.container) as MapFragment
        // The tracker's 5 s poll is started once per process: a tick now, as it would come.
        TrackableLocationTracker.updateLocation()
    }

    // The last fragment added to the parent manager, which is the screen shown over the map.
    fun top() = map.parentFragmentManager.fragments.last()

    /** Opens the search from the hello card once the pickup is known. */
    fun openSearch(): PlaceSearchFragment {
        // The hello card's action needs a known pickup.
        TestEnv.waitFor { presenter.pickupPlace != null }
        map.binding.cardHello.actionText.performClick()
        TestEnv.waitFor { (top() as? PlaceSearchFragment)?.view != null }
        return top() as PlaceSearchFragment
    }

    /** Opens the search, types [term] and picks the first row. */
    fun searchDropoff(term: String) {
        openSearch()
        choose(term)
    }

    /** In the search on top, types [term] in the dropoff (or pickup) field and picks the first row. */
    fun choose(term: String, pickup: Boolean = false) {
        TestEnv.waitFor { (top() as? PlaceSearchFragment)?.view != null }
        val search = top() as PlaceSearchFragment
        // Focus moves to the chosen field first so the typed term becomes that field's query.
        val field = if (pickup) search.binding.pickupField else search.binding.dropoffField
        field.requestFocus()
        field.setText(term)
        // Waits for results before picking the first row.
        TestEnv.waitFor { search.binding.recyclerView.childCount > 0 }
        search.binding.recyclerView.getChildAt(0).performClick()
    }

    /** From the start to a draft: pickup from the map centre, dropoff from the search. */
    fun draft(dropoff: String = "Brandenburger"): Order {
        searchDropoff(dropoff)
        // Picking a dropoff creates the order, which reaches DRAFT status once the backend has it.
        TestEnv.waitFor { presenter.order?.status == OrderStatus.DRAFT }
        return presenter.order!!
    }
}

@RunWith(RobolectricTestRunner::class)
class OrderRideTest {
    /**
     * Each test assigns it first; close throws UninitializedPropertyAccessException if a test
     * never does.
     */
    lateinit var screen: MapScreen

    @After
    fun close() = screen.backend.close()

    @Test
    fun orderedRideIsFollowedToFeedback() {
        screen = MapScreen()
        val map = screen.map
        val p = screen.presenter
        TestEnv.waitFor { p.pickupPlace?.name == "Alexanderplatz" }
        // Dragging the map moves the pickup, which must resolve to the new place's name.
        map.map!!.dragTo(LatLng(52.5096, 13.3759))
        TestEnv.waitFor { p.pickupPlace?.name == "Potsdamer Platz" }
        // Delivery then taxi: the mode switch is checked, and taxi is back on before the draft.
        map.binding.buttonDelivery.performClick()
        assertEquals(OrderMode.DELIVERY, p.currentOrderMode)
        map.binding.buttonTaxi.performClick()
        val id = screen.draft().id
        val backend = screen.backend
        // The dragged pickup is what the backend stored.
        assertEquals("Potsdamer Platz", backend.state.orders[id]!!.pickup!!.name)
        map.binding.btnContinue.performClick()
        TestEnv.waitFor { p.currentScreen == ScreenState.SEARCHING }
        // Continue publishes the draft.
        assertEquals("published", backend.state.orders[id]!!.status)
        assertTrue(map.binding.includedLayout.root.isShown)
        // The backend moves the order through accept, arrival, start and finish; the app follows
        // with ARRIVING, DRIVING and the rating screen.
        backend.accept(id)
        TestEnv.waitFor { p.currentScreen == ScreenState.ARRIVING && map.binding.bMapDriverPanel.root.isShown }
        backend.arrive(id)
        backend.startRide(id)
        TestEnv.waitFor { p.currentScreen == ScreenState.DRIVING }
        backend.finish(id)
        TestEnv.waitFor { screen.top() is RatingFragment }
    }

    @Test
    fun cancellingAsksFirst() {
        screen = MapScreen()
        val id = screen.draft().id
        screen.map.binding.btnContinue.performClick()
        TestEnv.waitFor { screen.presenter.currentScreen == ScreenState.SEARCHING }
        screen.map.binding.btnCancel.performClick()
        // The cancel button only opens a dialog; the order stays published until the positive
        // button confirms.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("published", screen.backend.state.orders[id]!!.status)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestEnv.waitFor { screen.presenter.currentScreen == ScreenState.HELLO }
        assertEquals("cancelled", screen.backend.state.orders[id]!!.status)
    }

    @Test
    fun withLocationOffTheBannerAsksForIt() {
        screen = MapScreen(gps = false)
        val banner = screen.map.binding.layoutLocationDisabledPanel
        TestEnv.waitFor { banner.root.isShown }
        banner.container.performClick()
        val intent = shadowOf(screen.map.requireActivity()).nextStartedActivity
        // Tapping the banner opens the system location settings.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", intent.action)
    }

    @Test
    fun aDraftWithAStaleTokenOpensLoginAndGoesOnAfterIt() {
        screen = MapScreen()
        TestEnv.waitFor { screen.presenter.pickupPlace != null }
        val token = AppPreferences.getString("TOKEN")!!
        // A stale token makes the backend refuse the draft request, which starts login for a
        // result.
        AppPreferences.setApiToken("stale")
        screen.searchDropoff("Brandenburger")
        val activity = shadowOf(screen.map.requireActivity())
        TestEnv.waitFor { activity.peekNextStartedActivityForResult() != null }
        val login = activity.nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        // Restoring the real token before returning OK lets the retried draft succeed.
        AppPreferences.setApiToken(token)
        activity.receiveResult(login.intent, Activity.RESULT_OK, null)
        TestEnv.waitFor { screen.presenter.order?.status == OrderStatus.DRAFT }
    }

    @Test
    fun aDraftWhereNoCompanyServesGoesOnWithTheChosenOne() {
        screen = MapScreen()
        // With no stored company and the pickup moved far north, the test expects no company to
        // serve, so a company list appears.
        AppPreferences.getPrefs().edit().remove("COMPANY_ID").commit()
        screen.map.map!!.dragTo(LatLng(53.55, 9.99))
        // Waits until the pickup latitude passes 53, which shows the drag took effect.
        TestEnv.waitFor { (screen.presenter.pickupPlace?.latitude ?: 0.0) > 53 }
        screen.searchDropoff("Brandenburger")
        TestEnv.waitFor { (screen.top() as? CompanyListView)?.let { it.view != null && it.adapter.itemCount > 0 } == true }
        val list = (screen.top() as CompanyListView).binding.recycler
        TestEnv.waitFor { list.childCount > 0 }
        list.getChildAt(0).performClick()
        TestEnv.waitFor { screen.presenter.order?.status == OrderStatus.DRAFT }
        // The first row is company c1, and the draft goes on with it.
        assertEquals("c1", screen.backend.state.orders[screen.presenter.order!!.id]!!.companyId)
        assertTrue(screen.map.binding.bMapOrderExtras.root.isShown)
    }

    @Test
    fun extrasTheCompanyOffersCanBeChosen() {
        screen = MapScreen()
        val id = screen.draft().id
        screen.map.binding.bMapOrderExtras.actionView.performClick()
        TestEnv.waitFor { (screen.top() as? ExtrasFragment)?.view != null }
        val extras = screen.top().view as ViewGroup
        // Children 1 to 3 are the offered extras as checkboxes.
        assertEquals(listOf("Child seat", "Pet", "Bike rack"), (1..3).map { (extras.getChildAt(it) as CheckBox).text.toString() })
        // Clicks child 2, the Pet checkbox, then child 4; afterwards the backend order holds only
        // pet.
        extras.getChildAt(2).performClick()
        extras.getChildAt(4).performClick()
        TestEnv.waitFor { screen.backend.state.orders[id]!!.extras == listOf("pet") }
        TestEnv.waitFor { screen.presenter.order!!.extras!!.map { it.name } == listOf("Pet") }
        // The variants row counts the one chosen extra.
        assertEquals("1x", screen.map.binding.variantsRow.countText.text.toString())
    }

    @Test
    fun aPollStoppedByAScreenChangeMidRequestEndsQuietly() {
        screen = MapScreen()
        val search = screen.openSearch()
        val errors = ArrayList<Throwable>()
        // Collects errors that would reach the global Rx handler, so one from the stopped poll
        // fails the test; the finally block restores the default handler.
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        // The backend holds every request, so the poll that SET_PICKUP starts is still running when ORDER_TAXI stops it.
        try {
            screen.backend.state.locked {
                // The sleeps give the poll time to start and the screen change time to stop it
                // while requests are still held.
                search.binding.leadingIcon.performClick()
                Thread.sleep(1000)
                screen.map.binding.btnMenu.performClick()
                Thread.sleep(500)
            }
        } finally {
            RxJavaPlugins.reset()
        }
        assertEquals(ScreenState.ORDER_TAXI, screen.presenter.currentScreen)
        // No error reached the handler.
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun theOrderCardShowsEachServiceWithItsFare() {
        screen = MapScreen()
        val order = screen.backend.state.orders[screen.draft().id]!!
        val rows = screen.map.binding.bMapOrderExtras.recycler
        // Waits for the three service rows.
        TestEnv.waitFor { rows.childCount == 3 }
        // The expected fare uses the backend's own rule for the second service; Locale.US makes
        // the decimal separator a dot.
        val fare = screen.backend.state.fare(order, screen.backend.state.company(order).services[1])
        assertEquals("Comfort  %.2f EUR".format(Locale.US, fare), (rows.getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun menuAndCancelButtonsShowAWordOnAColour() {
        screen = MapScreen()
        val buttons = listOf(screen.map.binding.btnMenu, screen.map.binding.btnCancel)
        assertEquals(listOf("Menu", "Reset"), buttons.map { (it.getChildAt(0) as TextView).text.toString() })
        // Adding white to the two card colours gives 3 only if the two differ from each other and
        // from white.
        val colours = buttons.map { it.cardBackgroundColor.defaultColor }.toSet() + Color.WHITE
        assertEquals(3, colours.size)
    }
}
