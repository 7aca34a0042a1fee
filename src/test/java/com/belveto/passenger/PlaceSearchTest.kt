/*
 * Checks the map's place search, note entry and drop-off picking against the backend replacement,
 * through MapScreen, whose backend, map fragment and presenter the tests use. Each test assigns
 * screen first so that the @After method can close that backend. The tests type into or click the
 * screens' views, then use TestEnv.waitFor to wait on the presenter's fields and the backend's
 * stored orders.
 */
package com.belveto.passenger

import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.*

@RunWith(RobolectricTestRunner::class)
class PlaceSearchTest {
    // lateinit, so a test that fails before assigning it makes close throw
    // UninitializedPropertyAccessException.
    lateinit var screen: MapScreen

    @After
    fun close() = screen.backend.close()

    @Test
    fun termListsMatchingPlacesAndEmptyTermNone() {
        screen = MapScreen()
        // The search is opened only after the presenter has a pickup place.
        TestEnv.waitFor { screen.presenter.pickupPlace != null }
        screen.map.binding.cardHello.actionText.performClick()
        TestEnv.waitFor { (screen.top() as? PlaceSearchFragment)?.view != null }
        val search = screen.top() as PlaceSearchFragment
        val list = search.binding.recyclerView
        search.binding.dropoffField.setText("hauptbahnhof")
        // "hauptbahnhof" is expected to match exactly two places, in the order asserted below.
        TestEnv.waitFor { list.childCount == 2 }
        val names = (0..1).map { list.getChildAt(it).findViewById<TextView>(android.R.id.text1).text.toString() }
        assertEquals(listOf("Berlin Hauptbahnhof", "München Hauptbahnhof"), names)
        search.binding.dropoffField.setText("")
        // An empty term must empty the list, so the adapter reports zero items.
        TestEnv.waitFor { list.adapter!!.itemCount == 0 }
        search.binding.dropoffField.setText("brandenburger")
        TestEnv.waitFor { list.childCount == 1 }
        list.getChildAt(0).performClick()
        // Picking a result creates the order, and both the app and the backend must hold the
        // chosen drop-off.
        TestEnv.waitFor { screen.presenter.order != null }
        assertEquals("Brandenburger Tor", screen.presenter.dropoffPlace!!.name)
        assertEquals("Brandenburger Tor", screen.backend.state.orders[screen.presenter.order!!.id]!!.dropoff!!.name)
    }

    @Test
    fun aFailedSearchLeavesTheNextTermSearched() {
        screen = MapScreen()
        val search = screen.openSearch()
        // The real host is saved so it can be restored after the failed search.
        val host = AppPreferences.getPrefs().getString("API_HOST", null)
        // For one term the API answers 404 (no such path), so that search fails.
        AppPreferences.getPrefs().edit().putString("API_HOST", "$host/gone").commit()
        search.binding.dropoffField.requestFocus()
        search.binding.dropoffField.setText("hauptbahnhof")
        // Waits until a registered client's key contains /gone/, that is, a request was built for
        // the broken host.
        TestEnv.waitFor { ApolloClientRegistry.clients.keys.any { "/gone/" in it } }
        // The pause lets that request fail before the host is restored.
        Thread.sleep(1000)
        AppPreferences.getPrefs().edit().putString("API_HOST", host).commit()
        // The next term must still be searched and chosen despite the earlier failure.
        screen.choose("brandenburger")
        TestEnv.waitFor { screen.presenter.dropoffPlace?.name == "Brandenburger Tor" }
    }

    @Test
    fun noteTypedAndConfirmedReachesTheOrder() {
        screen = MapScreen()
        val id = screen.draft().id
        screen.map.binding.variantsRow.searchText.performClick()
        TestEnv.waitFor { (screen.top() as? NoteFragment)?.view != null }
        val note = screen.top() as NoteFragment
        note.binding.editNote.setText("Gate 3, blue door")
        note.binding.buttonDone.performClick()
        // The backend is checked first. The app's order must then carry the note, with the note
        // screen closed.
        TestEnv.waitFor { screen.backend.state.orders[id]!!.note == "Gate 3, blue door" }
        TestEnv.waitFor { screen.presenter.order!!.note == "Gate 3, blue door" && screen.top() !is NoteFragment }
    }

    @Test
    fun aPickupChosenInTheSearchGoesOnToTheDestination() {
        screen = MapScreen()
        screen.openSearch()
        // pickup = true types into the pickup field. After the choice, the search goes on to the
        // drop-off.
        screen.choose("Hauptbahnhof", pickup = true)
        TestEnv.waitFor { screen.presenter.pickupPlace?.name == "Berlin Hauptbahnhof" }
        screen.choose("Brandenburger")
        TestEnv.waitFor { screen.presenter.order != null }
        val order = screen.backend.state.orders[screen.presenter.order!!.id]!!
        assertEquals(listOf("Berlin Hauptbahnhof", "Brandenburger Tor"), listOf(order.pickup!!.name, order.dropoff!!.name))
    }

    @Test
    fun theDropoffIconSetsTheDropoffOnTheMap() {
        screen = MapScreen()
        screen.openSearch().binding.trailingIcon.performClick()
        TestEnv.waitFor { screen.presenter.currentScreen == ScreenState.SET_DROPOFF }
        // dragTo moves the camera as a gesture (REASON_GESTURE). These coordinates are expected to
        // resolve to Brandenburger Tor.
        screen.map.map!!.dragTo(LatLng(52.5163, 13.3777))
        TestEnv.waitFor { screen.presenter.dropoffPlace?.name == "Brandenburger Tor" }
        screen.map.binding.btnContinue.performClick()
        // Continue must turn the drop-off into a DRAFT order.
        TestEnv.waitFor { screen.presenter.order?.status == OrderStatus.DRAFT }
        assertEquals("Brandenburger Tor", screen.backend.state.orders[screen.presenter.order!!.id]!!.dropoff!!.name)
    }
}
