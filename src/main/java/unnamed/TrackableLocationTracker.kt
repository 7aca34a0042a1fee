/*
 * Keeps one process-wide last-known location fix and a stream that fires after every refresh.
 * updateLocation checks the permission, asks each enabled provider for its last known fix, keeps
 * the newest by time and then emits on live. requestPermission runs an RxPermissions request and
 * calls updateLocation once that request completes, so subscribers of live see the outcome. All
 * callers share lastLocation because the state sits in the object.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/** The device's location as the map screen polls it: the last known fix, whether the permission is held, and an event after each poll. */
object TrackableLocationTracker {
    val logger = Logger("LocationTracker")

    var started = false

    var timerDisposable: Disposable? = null

    /**
     * Null until a refresh finds a fix; a later refresh that finds none keeps the previous fix.
     */
    var lastLocation: Location? = null
        private set

    /**
     * A PublishSubject replays nothing, so subscribers only get the refreshes that happen after
     * they subscribe.
     */
    private val events = PublishSubject.create<Any>()

    val live: Observable<Any> get() = events

    val locationManager: LocationManager
        get() = Utils.appContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

    fun hasLocationPermission(): Boolean {
        val context = Utils.appContext()
        // Either fine or coarse location is enough to count as permitted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun hasPermission(): Boolean = hasLocationPermission()

    fun updateLocation() {
        if (hasLocationPermission()) {
            val manager = locationManager
            // getProviders(true) lists only enabled providers, and a provider that throws
            // SecurityException is logged and skipped rather than aborting the refresh.
            val fixes = manager.getProviders(true).mapNotNull { provider ->
                try {
                    manager.getLastKnownLocation(provider)
                } catch (e: SecurityException) {
                    logger.warn("getLastKnownLocation $provider", e)
                    null
                }
            }
            // The newest fix by its time wins: a GPS fix at time 1000 and a network fix at 1200
            // give the network fix.
            val newest = fixes.maxByOrNull { it.time }
            if (newest != null) {
                lastLocation = newest
            }
        }
        logger.verbose("updateLocation $lastLocation")
        // Emitted even when there is no permission or no fix, so listeners get one event per poll.
        events.onNext(Unit)
    }

    fun requestPermission(activity: FragmentActivity, userInitiated: Boolean, background: Boolean): Completable {
        logger.info("requestPermission userInitiated:$userInitiated,background:$background")
        val permissions = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (background) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        // ignoreElements means a denial does not fail the Completable, so updateLocation runs
        // after the request whether or not anything was granted.
        return RxPermissions(activity).request(*permissions.toTypedArray())
            .doOnNext { granted -> logger.info("requestPermission granted:$granted") }
            .ignoreElements()
            .doOnComplete { updateLocation() }
    }
}
