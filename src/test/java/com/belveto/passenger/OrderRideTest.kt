package com.belveto.passenger

import android.Manifest
import android.location.Location
import android.location.LocationManager
import backend.BackendServer
import com.belveto.passenger.presentation.main.MainActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.*

@RunWith(RobolectricTestRunner::class)
class OrderRideTest {
    lateinit var backend: BackendServer

    @After
    fun close() = backend.close()

    fun start(gps: Boolean = true): MapView2 {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
        if (gps) shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.5219; longitude = 13.4132; time = System.currentTimeMillis()
        })
        backend = TestEnv.backend()
        TestEnv.login(backend)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var map: MapView2? = null
        TestEnv.waitFor { map = activity.supportFragmentManager.findFragmentById(R.id.container) as? MapView2; map?.map != null }
        return map!!
    }

    @Test
    fun explore() {
        val map = start()
        val p = map.presenter
        TestEnv.waitFor(15000) { p.pickupPlace != null }
        map.binding.bMapOrderActions.actionText.performClick()
        var search: PlaceSearchFragment? = null
        TestEnv.waitFor { search = map.parentFragmentManager.fragments.last() as? PlaceSearchFragment; search?.view != null }
        search!!.binding.dropoffField.setText("Brandenburger")
        val list = search!!.binding.recyclerView
        TestEnv.waitFor { list.adapter!!.itemCount > 0 && list.childCount > 0 }
        list.getChildAt(0).performClick()
        TestEnv.waitFor { p.order != null }
        println("EXPLORE state=${p.startScreen} order=${p.order} cont=${map.binding.btnContinue.text} vis=${map.binding.btnContinue.visibility}")
        map.binding.btnContinue.performClick()
        TestEnv.waitFor { p.startScreen == ScreenState.SEARCHING }
        val id = p.order!!.id
        println("EXPLORE state=${p.startScreen} be=${backend.currentOrder(backend.state.users.keys.first())?.status}")
        backend.accept(id)
        try { TestEnv.waitFor { p.startScreen == ScreenState.ARRIVING } } catch (e: Exception) {
            println("EXPLORE status=${p.order?.status} screen=${p.startScreen}")
            backend.cable.log.forEach { println("CABLE ${it.take(300)}") }
            throw e
        }
        println("EXPLORE driver=${map.binding.bMapDriverPanel.driverName.text} ${map.binding.bMapDriverPanel.driverStatus.text} ${map.binding.bMapDriverPanel.root.visibility}")
        backend.arrive(id)
        backend.startRide(id)
        TestEnv.waitFor { p.startScreen == ScreenState.DRIVING }
        println("EXPLORE driver=${map.binding.bMapDriverPanel.driverName.text} ${map.binding.bMapDriverPanel.driverStatus.text} ${map.binding.bMapDriverPanel.root.visibility}")
        backend.finish(id)
        TestEnv.waitFor { map.parentFragmentManager.fragments.any { it is RatingFragment } }
        println("EXPLORE frags=${map.parentFragmentManager.fragments}")
    }
}
