package com.belveto.passenger

import android.Manifest
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.belveto.passenger.presentation.main.MainActivity
import com.google.android.gms.maps.model.LatLng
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
    val backend: BackendServer = TestEnv.backend()
    val map: MapView2
    val presenter: MapPresenter get() = map.presenter

    init {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.5219; longitude = 13.4132; time = System.currentTimeMillis()
        })
        TestEnv.login(backend)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestEnv.waitFor { (activity.supportFragmentManager.findFragmentById(R.id.container) as? MapView2)?.map != null }
        map = activity.supportFragmentManager.findFragmentById(R.id.container) as MapView2
        // The tracker's 5 s poll is started once per process: a tick now, as it would come.
        TrackableLocationTracker.updateLocation()
    }

    fun top() = map.parentFragmentManager.fragments.last()

    /** Opens the search from the hello card, types [term] and picks the first row. */
    fun searchDropoff(term: String) {
        map.binding.cardHello.actionText.performClick()
        TestEnv.waitFor { (top() as? PlaceSearchFragment)?.view != null }
        val search = top() as PlaceSearchFragment
        search.binding.dropoffField.setText(term)
        TestEnv.waitFor { search.binding.recyclerView.childCount > 0 }
        search.binding.recyclerView.getChildAt(0).performClick()
    }

    /** From the start to a draft: pickup from the map centre, dropoff from the search. */
    fun draft(dropoff: String = "Brandenburger"): Order {
        TestEnv.waitFor { presenter.pickupPlace != null }
        searchDropoff(dropoff)
        TestEnv.waitFor { presenter.order?.status == OrderStatus.DRAFT }
        return presenter.order!!
    }
}

@RunWith(RobolectricTestRunner::class)
class OrderRideTest {
    lateinit var screen: MapScreen

    @After
    fun close() = screen.backend.close()

    @Test
    fun orderedRideIsFollowedToFeedback() {
        screen = MapScreen()
        val map = screen.map
        val p = screen.presenter
        TestEnv.waitFor { p.pickupPlace?.name == "Alexanderplatz" }
        map.map!!.dragTo(LatLng(52.5096, 13.3759))
        TestEnv.waitFor { p.pickupPlace?.name == "Potsdamer Platz" }
        map.binding.buttonDelivery.performClick()
        assertEquals(OrderMode.DELIVERY, p.currentOrderMode)
        map.binding.buttonTaxi.performClick()
        val id = screen.draft().id
        val backend = screen.backend
        assertEquals("Potsdamer Platz", backend.state.orders[id]!!.pickup!!.name)
        map.binding.btnContinue.performClick()
        TestEnv.waitFor { p.startScreen == ScreenState.SEARCHING }
        assertEquals("published", backend.state.orders[id]!!.status)
        assertTrue(map.binding.includedLayout.root.isShown)
        backend.accept(id)
        TestEnv.waitFor { p.startScreen == ScreenState.ARRIVING && map.binding.bMapDriverPanel.root.isShown }
        backend.arrive(id)
        backend.startRide(id)
        TestEnv.waitFor { p.startScreen == ScreenState.DRIVING }
        backend.finish(id)
        TestEnv.waitFor { screen.top() is RatingFragment }
    }

    @Test
    fun cancellingAsksFirst() {
        screen = MapScreen()
        val id = screen.draft().id
        screen.map.binding.btnContinue.performClick()
        TestEnv.waitFor { screen.presenter.startScreen == ScreenState.SEARCHING }
        screen.map.binding.btnCancel.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("published", screen.backend.state.orders[id]!!.status)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestEnv.waitFor { screen.presenter.startScreen == ScreenState.HELLO }
        assertEquals("cancelled", screen.backend.state.orders[id]!!.status)
    }

    @Test
    fun withLocationOffTheBannerAsksForIt() {
        screen = MapScreen(gps = false)
        val banner = screen.map.binding.layoutLocationDisabledPanel
        TestEnv.waitFor { banner.root.isShown }
        banner.container.performClick()
        val intent = shadowOf(screen.map.requireActivity()).nextStartedActivity
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", intent.action)
    }
}
