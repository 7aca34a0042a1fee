/*
 * Runs a ride-ordering map screen. It keeps the chosen pickup and dropoff places, the current
 * order and its status, the device location and the camera position, and turns them into a
 * ScreenState that decides which cards, buttons, markers and camera framing the MapFragment shows.
 * Input arrives from location updates, the order repository stream, settings, camera moves and
 * user actions. Each path updates fields through the set methods and then calls updateView and
 * updateCamera to redraw. checkSubscriptions opens the long-lived streams, while setScreenState
 * and setMyLocation restart candidate polling, and the redraw methods do nothing until mapReady is
 * set.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.belveto.passenger.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.jakewharton.rxbinding3.view.clicks
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

/**
 * The order passed in is only the starting value: setOrder replaces it, and almost every other
 * method reads it. Each dependency is resolved lazily through MapPresenterDependencies, so none is
 * created before its first use.
 */
class MapPresenter(view: MapFragment, var order: Order?) : BasePresenter(TAG, view.lifecycleEvents) {

    /**
     * The last place chosen as the camera target, mostly from reverse geocoding.
     * onOrderModeSelected moves it into pickup or dropoff when the mode changes.
     */
    var targetAddress: Place? = null
    /**
     * Nearby-candidate polling. setScreenState and onCameraChanged dispose it and then call
     * updateCandidateSubscription, which starts a new poll whenever this is null or disposed.
     */
    var candidateDisposable: Disposable? = null
    /**
     * checkSubscriptions subscribes again to the location, order and message streams whenever the
     * matching disposable is null or disposed.
     */
    var locationDisposable: Disposable? = null
    var orderDisposable: Disposable? = null
    var messageDisposable: Disposable? = null
    /**
     * The id of the order last seen as drafted, published, assigned or riding. Together with
     * cancelledOrderId it decides whether a cancellation shows the "order cancelled" dialog.
     */
    var trackedOrderId: String? = null
    /**
     * Set by cancelOrder before its request is sent. A cancellation this user asked for here is
     * then not announced with a dialog.
     */
    var cancelledOrderId: String? = null
    /**
     * Set by setActive. Candidate polling runs only while this is true.
     */
    var foreground = false
    /**
     * The map centre reported by onCameraChanged. The candidate query prefers it over
     * currentLocation, and the address picker receives it as its starting location.
     */
    var cameraLocation: Location? = null
    var currentLocation: Location? = null
    var pickupPlace: Place? = null
    var dropoffPlace: Place? = null
    var orderCity: CityRecord? = null
    /**
     * The status before the latest change. The FINISHED branch opens the rating screen only when
     * this is RIDE, meaning the trip was seen ending.
     */
    var previousStatus: OrderStatus? = null
    var orderStatus: OrderStatus? = null
    /**
     * Where the last candidate query was made. A camera move of more than 5000 m away from it
     * restarts the polling.
     */
    var candidatesLocation: Location? = null
    /**
     * Until this is true, updateView and updateCamera return at once. That is why pendingLocation
     * and applyPendingLocation exist.
     */
    var mapReady = false
    var previousScreen: ScreenState? = null
    val view: MapFragment = view
    val routerLazy: Lazy<Router> = lazy(MapPresenterDependencies.router)
    val orderApiLazy: Lazy<OrderApi> = lazy(MapPresenterDependencies.orderApi)
    val orderRepositoryLazy: Lazy<OrderRepository> = lazy(MapPresenterDependencies.orderRepository)
    val messageRepositoryLazy: Lazy<MessageRepository> = lazy(MapPresenterDependencies.messageRepository)
    val geocodingRepositoryLazy: Lazy<GeocodingRepository> = lazy(MapPresenterDependencies.geocodingRepository)
    val settingsLazy: Lazy<SettingsRepository> = lazy(MapPresenterDependencies.settingsRepository)
    val userRepositoryLazy: Lazy<UserRepository> = lazy(MapPresenterDependencies.userRepository)
    /**
     * The last MapSettings given to setModes. It is read for mode enablement, the default
     * passenger count, mode selection and the upgrade check in setOrder.
     */
    var settingsCopy = MapSettings()
    var currentOrderMode: OrderMode = OrderMode.TAXI
    /**
     * Which address the camera target edits. updateView recomputes it from the screen or the order
     * mode, and sets it to NONE while the mode is unavailable.
     */
    var currentAddressType: AddressType = AddressType.PICKUP
    /**
     * True until a first location arrives, location turns out to be disabled, or the user stops
     * anchoring. While it is true, proceed does nothing and camera moves trigger no reverse
     * geocoding.
     */
    var waitingForLocation = true
    var locationEnabled = true
    /**
     * While true, the camera follows updateCamera on every location change. When false, the user
     * has panned away and the anchor button is shown.
     */
    var anchoring = true
    var candidates: List<Candidate> = emptyList()
    var currentScreen: ScreenState = ScreenState.HELLO

    /**
     * Each access goes through the Lazy, which creates the instance once and then returns the same
     * one.
     */
    val orderRepository: OrderRepository get() = orderRepositoryLazy.value
    val router: Router get() = routerLazy.value

    companion object {
        private const val TAG = "MapPresenter"
    }

    /**
     * Reads the tracker's state instead of an emitted value, so every event re-checks the GPS
     * provider, the permission and the last fix. Location counts as enabled only when both the
     * provider is on and the permission is granted.
     */
    fun onLocationEvent() {
        val disabled = !TrackableLocationTracker.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val denied = !TrackableLocationTracker.hasLocationPermission()
        val location = TrackableLocationTracker.lastLocation
        logger.verbose("onLocationEvent disabled:$disabled,denied:$denied,location:$location")
        setLocationEnabled(!disabled && !denied)
        val fragment = view
        val providerEnabled = TrackableLocationTracker.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (fragment.googleMap == null) {
            fragment.logger.warn("setMyLocationEnabled $providerEnabled called before map is initialized")
        }
        // GoogleMap.setMyLocationEnabled needs the location permission, so the map's my-location
        // layer is only changed once it is granted.
        if (TrackableLocationTracker.hasLocationPermission()) {
            val map: GoogleMap? = fragment.googleMap
            map?.isMyLocationEnabled = providerEnabled
        }
        if (location != null) {
            logger.verbose("onMyLocationUpdated $location")
            val myLocation = currentLocation
            // Small jitter is ignored. A fix 2 m from the stored one is dropped, while one 4 m
            // away replaces it and may move the camera.
            if (myLocation == null || myLocation.distanceTo(location) > 3.0f) {
                setMyLocation(location)
            }
            // Only the very first fix forces a redraw, because it switches the default target from
            // Place.EMPTY to Place.MY_PLACE.
            if (myLocation == null) {
                updateView()
            }
        }
    }

    fun publishOrder() {
        logger.info("publishOrder ${order?.id}")
        // The screen switches to ORDER_TAXI before the null checks, so it changes even when there
        // is no order or order id to publish.
        setScreenState(ScreenState.ORDER_TAXI)
        val current = order ?: return
        val id = current.id ?: return
        val repository = orderRepository as OrderRepositoryImpl
        val service = repository.service as OrderService
        val request = PublishOrderRequest(id)
        val client = service.client
        val responses = client.post(request).asSingle().toObservable()
        val startTime = now()
        // The single HTTP response is unwrapped under the "publish-order" tag with its start time,
        // mapped to an Order and stored in the repository. Then setOrder receives it, and the new
        // status moves the screen through onOrderChanged.
        val published = responses.singleOrError()
            .flatMap { response -> unwrapResponse(response, "publish-order", startTime) }
            .flatMap { response -> OrderResponses.toOrder(response) }
            .doOnSuccess { repository.updateOrder(it) }
            .toObservable()
        published.applySchedulers().handleApiErrors()
            .subscribeWithLog(
                onStart = { logger.debug("publishOrder subscribed") },
                onNext = { setOrder(it) },
                onError = { logger.warn("publishOrder error $it") }
            )
            .addTo(disposables)
    }

    /**
     * Frames the camera for the current screen. Nothing moves until the map is ready, and screens
     * not listed here leave the camera alone.
     */
    fun updateCamera() {
        if (!mapReady) {
            return
        }
        when (currentScreen) {
            ScreenState.HELLO, ScreenState.SET_PICKUP, ScreenState.SET_DROPOFF -> {
                val location = currentLocation
                // Stored city bounds count as absent when all four values are 0, which is also
                // what a missing key returns. The fallback order is: current location at zoom 14,
                // city bounds, the stored city location at zoom 12, and last a geocoded city name
                // at zoom 14.
                val north = Preferences.prefs().getFloat("BOUNDS_NORTH", 0.0f)
                val west = Preferences.prefs().getFloat("BOUNDS_WEST", 0.0f)
                val south = Preferences.prefs().getFloat("BOUNDS_SOUTH", 0.0f)
                val east = Preferences.prefs().getFloat("BOUNDS_EAST", 0.0f)
                val bounds = if (north == 0.0f && west == 0.0f && south == 0.0f && east == 0.0f) {
                    null
                } else {
                    CityBounds(north, west, south, east)
                }
                val cityLocation = Preferences.cityLocation()
                if (location != null) {
                    view.moveCamera(location.toLatLng(), 14.0f)
                } else if (bounds != null) {
                    val fragment = view
                    fragment.logger.debug("setCameraLocation $bounds")
                    val builder = LatLngBounds.builder()
                    // The two corners, south-west and north-east, are enough for LatLngBounds to
                    // span the whole city.
                    builder.include(LatLng(bounds.south.toDouble(), bounds.west.toDouble()))
                    builder.include(LatLng(bounds.north.toDouble(), bounds.east.toDouble()))
                    // Target and zoom are cleared so that applyCamera frames the bounds rather
                    // than a single point.
                    fragment.cameraTarget = null
                    fragment.cameraZoom = null
                    fragment.cameraBounds = builder.build()
                    fragment.applyCamera(true)
                } else if (cityLocation != null) {
                    view.moveCamera(cityLocation.latLng, 12.0f)
                } else {
                    val cityName = Preferences.prefs().getString("CITY_NAME", null)
                    if (cityName != null) {
                        val fragment = view
                        val context: Context? = fragment.context
                        if (context != null) {
                            // Geocoder.getFromLocationName blocks, so it runs on the io scheduler. Only
                            // the first match is requested, and a null or empty result leaves the
                            // camera unchanged.
                            Maybe.fromCallable<Address> {
                                val addresses: List<Address>? = Geocoder(context).getFromLocationName(cityName, 1)
                                addresses?.firstOrNull()
                            }.applyMaybeSchedulers().subscribeMaybe(onSuccess = { address ->
                                fragment.moveCamera(LatLng(address.latitude, address.longitude), 14.0f)
                            }).addTo(fragment.disposables)
                        }
                    }
                }
            }
            ScreenState.ORDER_TAXI -> {
                // The order's places win over the locally chosen ones. listOfNotNull drops any
                // that are missing, so showBounds may get one point or none.
                val pickup = order?.pickup ?: pickupPlace
                val dropoff = order?.dropoff ?: dropoffPlace
                view.showBounds(listOfNotNull(pickup?.latLng, dropoff?.latLng))
            }
            ScreenState.SEARCHING -> {
                view.showBounds(listOfNotNull(pickupPlace?.latLng, dropoffPlace?.latLng))
            }
            ScreenState.ARRIVING -> {
                // The driver's position is the order city's location. While the driver is
                // arriving, the camera frames the driver and the pickup. While driving, it frames
                // the driver and the dropoff.
                val driver = orderCity?.location?.latLng
                val pickup = order?.pickup ?: pickupPlace
                view.showBounds(listOfNotNull(driver, pickup?.latLng))
            }
            ScreenState.DRIVING -> {
                val driver = orderCity?.location?.latLng
                val dropoff = order?.dropoff ?: dropoffPlace
                view.showBounds(listOfNotNull(driver, dropoff?.latLng))
            }
            else -> {
            }
        }
    }

    /**
     * userInitiated is passed on to the tracker's request. The notification permission is only
     * asked for after the location request completes. Without an activity the request fails at
     * once, and no notification request follows.
     */
    fun requestLocationPermission(userInitiated: Boolean) {
        logger.info("requestLocationPermission")
        val fragment = view
        fragment.logger.info("requestLocationPermission")
        val activity = fragment.activity
        val completable = if (activity == null) {
            Completable.error(Throwable("Missing activity"))
        } else {
            TrackableLocationTracker.requestPermission(activity, userInitiated, false)
        }
        completable.subscribeCompletable(
            onStart = { logger.debug("requestLocationPermission subscribed") },
            onComplete = { requestNotificationPermission() }
        ).addTo(disposables)
    }

    fun resetOrder() {
        logger.info("resetOrder")
        // When an order was set, setOrder(null) runs onOrderChanged. With no places, its fallback
        // branch calls resetOrder again. That inner call finds the order already null, so the
        // recursion stops after one level.
        setOrder(null)
        setPickupPlace(null)
        setDropoffPlace(null)
        currentAddressType = AddressType.PICKUP
        setScreenState(ScreenState.HELLO)
        // Turning anchoring back on also re-centres the camera through updateCamera.
        setAnchoring(true)
    }

    @JvmName("changeAnchoring")
    fun setAnchoring(anchoring: Boolean) {
        logger.debug("anchoring:$anchoring,myLocation:$currentLocation")
        // Once the user stops anchoring, a manually chosen point is enough to go on, so proceed no
        // longer waits for a location fix.
        if (!anchoring) {
            waitingForLocation = false
        }
        val visible = !anchoring
        val fragment = view
        fragment.logger.verbose("setAnchorButton visibility:$visible")
        fragment.runOnView { fragment.binding.btnAnchor.showIf(visible) }
        this.anchoring = anchoring
        if (anchoring) {
            updateCamera()
        }
    }

    @JvmName("changeScreenState")
    fun setScreenState(state: ScreenState) {
        if (state != currentScreen) {
            logger.info("currentScreenState $currentScreen->$state")
        }
        // previousScreen keeps the state being left and currentScreen becomes the current one. Both
        // must be set before updateView reads currentScreen.
        previousScreen = currentScreen
        currentScreen = state
        // updateView runs before setAnchoring, so the camera framing in updateCamera sees the
        // cards and address type of the new screen.
        updateView()
        setAnchoring(true)
        // The address screens centre on their place first. SET_PICKUP uses the pickup, while
        // SET_DROPOFF uses the dropoff, then the pickup. Both fall back to the current location
        // and then the stored city location; other screens keep the framing from updateCamera.
        val latLng: LatLng? = when (state) {
            ScreenState.SET_PICKUP -> pickupPlace?.latLng
                ?: currentLocation?.toLatLng()
                ?: Preferences.cityLocation()?.latLng
            ScreenState.SET_DROPOFF -> (dropoffPlace ?: pickupPlace)?.latLng
                ?: currentLocation?.toLatLng()
                ?: Preferences.cityLocation()?.latLng
            else -> null
        }
        if (latLng != null) {
            view.moveCamera(latLng, null)
        }
        // Disposing first forces a new candidate query for the new screen, or clears the list when
        // the new screen shows no candidates.
        candidateDisposable?.dispose()
        updateCandidateSubscription()
    }

    @JvmName("changeDropoffPlace")
    fun setDropoffPlace(place: Place?) {
        logger.verbose("dropoffPlace:$place")
        dropoffPlace = place
    }

    fun setActive(foreground: Boolean) {
        logger.info("setForeground $foreground")
        this.foreground = foreground
        val current = order
        // Each return to the foreground fetches the current order from the server, and setOrder
        // takes the result.
        if (foreground) {
            logger.info("fetchCurrent")
            AppModule.currentOrderRepository.requestOrder()
                .applySingleSchedulers()
                .subscribeSingle(
                    onSuccess = { setOrder(it) },
                    onError = { logger.warn("fetchCurrent error $it") }
                )
                .addTo(disposables)
        }
        // A chat that was waiting to open is opened with the order known before that fetch.
        // Without an order nothing opens.
        if (current != null && messageRepositoryLazy.value.openChatPending) {
            router.openChat(current)
        }
    }

    @JvmName("changeLocationEnabled")
    fun setLocationEnabled(enabled: Boolean) {
        if (enabled != locationEnabled) {
            logger.info("locationEnabled $locationEnabled->$enabled")
        }
        // Disabling clears the location through setMyLocation(null). That call does not come back
        // here, because only a non-null location re-enables.
        if (!enabled) {
            waitingForLocation = false
            setMyLocation(null)
        }
        locationEnabled = enabled
        updateLocationMessage()
    }

    fun setMyLocation(location: Location?) {
        logger.verbose("myLocation:$location")
        currentLocation = location
        if (location != null) {
            // A real fix proves location works, so it re-enables location and ends the wait that
            // blocks proceed and reverse geocoding.
            setLocationEnabled(true)
            waitingForLocation = false
        }
        if (anchoring) {
            updateCamera()
        }
        // The candidate poll needs a location, so it is started or stopped again after every
        // location change.
        updateCandidateSubscription()
    }

    @JvmName("changeOrder")
    fun setOrder(order: Order?) {
        logger.debug("setOrder ${Utils.describeChange(this.order, order)}")
        // The change check relies on Order equality. onOrderChanged, which may switch screens and
        // show dialogs, runs only when the order really differs.
        val fresh = order != this.order
        if (order != this.order) {
            logger.info("currentOrder:${Utils.describeChange(this.order, order)}")
        }
        this.order = order
        val status = order?.status
        // One analytics event is logged per status change. Clearing the order logs "order_none".
        if (status != orderStatus) {
            logger.info("currentOrderStatus:$orderStatus->$status")
            previousStatus = orderStatus
            Analytics.logEvent("order_" + (status?.statusName ?: "none"), null)
        }
        orderStatus = status
        orderCity = order?.city
        // onOrderChanged runs after order, status and city are all stored, because it reads them.
        if (fresh) {
            onOrderChanged()
        }
        // The upgrade dialog appears only when there is no order. A stored, undisposed dialog
        // disposable blocks a second copy. checkSubscriptions calls setOrder(order) after fresh
        // settings arrive, which re-runs this check.
        if (this.order == null && settingsCopy.isUpgradeRequired) {
            val fragment = view
            val shown = fragment.upgradeDisposable
            fragment.logger.info("requestUpgrade dialog:${shown != null && !shown.isDisposed}")
            val upgradeDisposable = fragment.upgradeDisposable
            if (upgradeDisposable == null || upgradeDisposable.isDisposed) {
                val appName = fragment.getString(com.belveto.passenger.R.string.app_name)
                // The title and message templates are filled with the app name, and the message
                // also gets the store name. Confirming the dialog opens the store page.
                val title = fillTemplate(fragment.getString(R.string.upgrade_required_title), "app_name", appName)
                val message = fillTemplates(
                    fragment.getString(R.string.upgrade_required_message),
                    mapOf("app_name" to appName, "store_name" to "Google Play")
                )
                fragment.upgradeDisposable = fragment.showAlertDialog(
                    fragment.logger,
                    "required-upgrade",
                    title = title,
                    message = message,
                    buttonRes = R.string.button_update
                ).subscribeCompletable(
                    onComplete = { fragment.openStorePage() },
                    onError = { fragment.logger.warn("requestUpgrade error $it") }
                ).addTo(fragment.disposables)
            }
        }
    }

    @JvmName("changePickupPlace")
    fun setPickupPlace(place: Place?) {
        logger.verbose("pickupPlace:$place")
        pickupPlace = place
    }

    fun setModes(settings: MapSettings) {
        settingsCopy = settings
        val taxi = settings.isTaxiEnabled
        val delivery = settings.isDeliveryEnabled
        val shopping = settings.isShoppingEnabled
        val fragment = view
        fragment.logger.debug("setModes taxi:$taxi, delivery:$delivery, shopping:$shopping")
        fragment.binding.btnTaxiMode.showIf(taxi)
        fragment.binding.btnDeliveryMode.showIf(delivery)
        fragment.binding.btnShoppingMode.showIf(shopping)
        // The first enabled mode is selected, in the order taxi, delivery, shopping. When none is
        // enabled, currentOrderMode stays as it was.
        if (settings.isTaxiEnabled) {
            onOrderModeSelected(OrderMode.TAXI)
        } else if (settings.isDeliveryEnabled) {
            onOrderModeSelected(OrderMode.DELIVERY)
        } else if (settings.isShoppingEnabled) {
            onOrderModeSelected(OrderMode.SHOPPING)
        }
        // The order's passenger count wins over the default from settings.
        val count: Int = order?.passengerCount ?: settings.defaultPassengerCount
        fragment.setPassengerCount(settings.defaultPassengerCount, count)
    }

    @JvmName("changeTargetAddress")
    fun setTargetAddress(target: Place?) {
        logger.debug("setTargetAddress $currentAddressType $target")
        targetAddress = target
        // The place goes into pickup or dropoff according to the current address type. With NONE
        // or TARGET, only targetAddress is stored.
        val type = currentAddressType
        if (type == AddressType.PICKUP) {
            setPickupPlace(target)
        } else if (type == AddressType.DROPOFF) {
            setDropoffPlace(target)
        }
    }

    fun updateCandidates(list: List<Candidate>) {
        logger.verbose("updateCandidates count:${list.size}")
        candidates = list
        view.showCandidates(list)
    }

    fun updateLocationMessage() {
        val usesLocation = currentScreen.usesLocation()
        val providerEnabled = TrackableLocationTracker.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val disabled = !providerEnabled
        val denied = !TrackableLocationTracker.hasLocationPermission()
        logger.verbose("updateLocationMessage usesLocation:$usesLocation,disabled:$disabled,denied:$denied")
        // The disabled-location panel shows only on screens that use location, and only while GPS
        // is off or the permission is missing.
        val show = usesLocation && (disabled || denied)
        view.binding.layoutLocationDisabledPanel.showRootIf(show)
    }

    /**
     * updateAddressType = false keeps currentAddressType as it is. The chosen address then stays
     * the one being edited.
     */
    fun updateView(updateAddressType: Boolean = true) {
        logger.debug("updateView isMapReady:$mapReady")
        if (!mapReady) {
            return
        }
        val fragment = view
        fragment.beginUpdate()
        // When the current mode is not enabled by settings, the else branch at the end hides the
        // addresses, markers and target instead of drawing the order UI.
        val enabled = currentOrderMode.isEnabled(settingsCopy)
        fragment.runOnView { fragment.showModeUnavailable(!enabled) }
        val showModeButtons = currentScreen.showsOrderModeButtons() && settingsCopy.isModeSelectionEnabled
        val mode = currentOrderMode
        fragment.runOnView { fragment.showOrderModeButtons(showModeButtons, mode) }
        if (enabled) {
            fragment.setNote(order?.note, currentOrderMode.editNoteHintRes)
            fragment.setPaymentMethod(order?.paymentMethod ?: PaymentMethod.cash)
            fragment.setPrice(order?.price)
            fragment.setPassengerCount(settingsCopy.defaultPassengerCount, order?.passengerCount)
            // Services are listed only on screens that show them. The selected one is the service
            // whose id matches the order's serviceId, or null when none matches.
            val services: List<Service> = (if (currentScreen.showsServices()) order?.services else null) ?: emptyList()
            val serviceId = order?.serviceId
            fragment.logger.debug("setServices $services,$serviceId")
            val selected = services.firstOrNull { it.id == serviceId }
            fragment.runOnView { fragment.showServices(services, selected) }
            fragment.showCandidates(candidates)
            // currentAddressType is recomputed on every update unless a chosen address's type is
            // being applied. On HELLO it comes from the order mode, elsewhere from the screen.
            if (updateAddressType) {
                currentAddressType = if (currentScreen.isHello) currentOrderMode.helloAddressType else currentScreen.addressType()
            }
            val showsHelloCard = currentScreen.showsHelloCard()
            val helloMode = currentOrderMode
            fragment.runOnView { fragment.showHelloCard(showsHelloCard, helloMode) }
            val showsOrderCard = currentScreen.showsOrderCard()
            fragment.runOnView { fragment.showOrderCard(showsOrderCard) }
            val showsSearchCard = currentScreen.showsSearchCard()
            fragment.runOnView { fragment.showSearchCard(showsSearchCard) }
            val tripOrder = if (currentScreen.showsTripCard()) order else null
            val tripCity = tripOrder?.city
            val car = tripOrder?.car
            // The trip card needs the order, its city and its car together. Any missing one hides
            // the card.
            if (tripOrder != null && tripCity != null && car != null) {
                fragment.runOnView { fragment.showTripCard(tripOrder) }
            } else {
                fragment.runOnView { fragment.hideTripCard() }
            }
            val showsMenuButton = currentScreen.showsMenuButton()
            fragment.logger.verbose("setMenuButton visibility:$showsMenuButton")
            fragment.runOnView { fragment.binding.btnMenu.showIf(showsMenuButton) }
            val showsCancelButton = currentScreen.showsCancelButton()
            fragment.logger.verbose("setCancelButton visibility:$showsCancelButton")
            fragment.runOnView { fragment.binding.btnCancel.showIf(showsCancelButton) }
            // On ORDER_TAXI the button text depends on the order mode. Other screens take it from
            // the screen state, which may be null.
            val continueTextRes: Int? = if (currentScreen.isOrderTaxi) currentOrderMode.orderButtonRes else currentScreen.continueButtonTextRes()
            fragment.runOnView { fragment.setContinueButtonText(continueTextRes) }
            if (currentScreen.showsAddresses()) {
                fragment.setAddresses(order?.pickup ?: pickupPlace, order?.dropoff ?: dropoffPlace)
            } else {
                fragment.setAddresses(null, null)
            }
            val polyline = if (currentScreen.showsPolyline()) order?.polyline else null
            fragment.logger.debug("setPolyline ${polyline != null}")
            if (fragment.googleMap == null) {
                fragment.logger.warn("setPolyline called before map is initialized")
            }
            val map: GoogleMap? = fragment.googleMap
            fragment.runOnView { fragment.drawPolyline(map, polyline) }
            // With a known location and no place chosen, the target shows as the user's own place.
            // Without a location it shows as empty.
            val defaultTarget = if (currentLocation != null) Place.MY_PLACE else Place.EMPTY
            val target: Place? = when (currentAddressType) {
                AddressType.PICKUP -> pickupPlace ?: defaultTarget
                // A missing dropoff falls back to the pickup, then to the default. With NONE or
                // TARGET no target is shown.
                AddressType.DROPOFF -> dropoffPlace ?: pickupPlace ?: defaultTarget
                else -> null
            }
            fragment.setTarget(currentAddressType, currentOrderMode, target)
            val pickupLatLng = if (currentScreen.showsPickupMarker()) pickupPlace?.latLng else null
            val dropoffLatLng = if (currentScreen.showsDropoffMarker()) dropoffPlace?.latLng else null
            fragment.setMarkers(pickupLatLng, dropoffLatLng)

            // Driver marker, tinted with the car's colour; the icon is cached per colour.
            val current = order
            val driverCity = current?.city
            // Without a car colour, the driver marker is tinted grey.
            val colorHex = current?.car?.colorHex ?: "#808080"
            // The tinted icon is rebuilt only when the colour differs from the cached one.
            // Otherwise the stored descriptor is reused on every redraw.
            var descriptor: BitmapDescriptor? = if (colorHex == fragment.driverIconColor) fragment.driverIcon else null
            if (descriptor == null) {
                val icon = MarkerIcon.DRIVER
                val drawableRes = icon.drawableRes
                val context = fragment.requireContext()
                val drawable: Drawable = DrawableCompat.wrap(ResUtils.drawable(context, drawableRes).mutate())
                val width = drawable.intrinsicWidth
                val height = drawable.intrinsicHeight
                drawable.setBounds(0, 0, width, height)
                // The car colour is first blended 30% toward white. Black, for example, becomes a
                // grey of 76 per channel. That colour is then multiplied into the icon, so white
                // areas take the tint and dark areas stay dark.
                drawable.setColorFilter(
                    ColorUtils.blendARGB(Color.parseColor(colorHex), Color.WHITE, 0.3f),
                    PorterDuff.Mode.MULTIPLY
                )
                // The bitmap matches the drawable's intrinsic size, which setBounds gave the
                // drawable before it is drawn into the canvas.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                drawable.draw(Canvas(bitmap))
                descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
            }
            fragment.driverIcon = descriptor
            fragment.driverIconColor = colorHex
            val driverLatLng = driverCity?.location?.latLng
            val bearing = driverCity?.bearing ?: 0.0f
            fragment.setMarker("driver", driverLatLng, descriptor, 0.5f, bearing, true)
            updateLocationMessage()
            val subscribesToAddressClick = currentScreen.subscribesToAddressClick()
            fragment.logger.debug("setAddressClickSubscription $subscribesToAddressClick")
            // The previous click subscription is disposed on every redraw, so taps are never
            // delivered twice. Screens that don't take address clicks end up with none.
            fragment.addressClickDisposable?.dispose()
            if (subscribesToAddressClick) {
                val card: CardView = fragment.binding.layoutAddressCard.root
                // A tap on the card itself means TARGET. chooseAddress turns that into the address
                // type currently being edited.
                val cardClicks = card.clicks().map { AddressType.TARGET }
                val pickupButton: View = fragment.binding.layoutAddressCard.btnPickup
                val pickupClicks = pickupButton.clicks().map { AddressType.PICKUP }
                val dropoffButton: View = fragment.binding.layoutAddressCard.btnDropoff
                val clicks = Observable.merge(cardClicks, pickupClicks, dropoffButton.clicks().map { AddressType.DROPOFF })
                fragment.runOnView { fragment.subscribeAddressClicks(clicks) }
            }
        } else {
            currentAddressType = AddressType.NONE
            fragment.setTarget(currentAddressType, currentOrderMode, null)
            fragment.setAddresses(null, null)
            fragment.setMarkers(null, null)
        }
    }

    override fun checkSubscriptions() {
        super.checkSubscriptions()
        // On every check, location permission is asked for when missing. Otherwise the
        // notification permission is asked for directly.
        if (!TrackableLocationTracker.hasLocationPermission()) {
            requestLocationPermission(false)
        } else {
            requestNotificationPermission()
        }
        val running = order?.status?.isRunning ?: false
        logger.debug("checkSubscriptions foreground:$foreground,hasOrder:$running")
        val location = locationDisposable
        if (location == null || location.isDisposed) {
            logger.debug("subscribeToLocation")
            val presenterLogger = logger
            // The tracker's timer is shared. The started flag keeps a second presenter or a second
            // check from starting another one. It then calls updateLocation every 5 seconds.
            if (!TrackableLocationTracker.started) {
                TrackableLocationTracker.logger.info("start")
                val timer = Observable.timer(5L, TimeUnit.SECONDS).repeat()
                TrackableLocationTracker.timerDisposable = timer.applySchedulers().subscribeWithLog(
                    onStart = { TrackableLocationTracker.logger.debug("timer subscribed") },
                    onNext = { TrackableLocationTracker.updateLocation() },
                    onError = { TrackableLocationTracker.logger.warn("timer error $it") }
                )
                TrackableLocationTracker.started = true
            }
            val updates = TrackableLocationTracker.live
                .doOnSubscribe { presenterLogger.debug("subscribe") }
                .doOnComplete { presenterLogger.debug("complete") }
                .doOnError { presenterLogger.warn("error $it") }
                .doFinally { presenterLogger.debug("finally") }
            // Each emission only triggers onLocationEvent, which reads the tracker's latest state
            // itself.
            locationDisposable = updates.subscribeWithLog(onNext = { onLocationEvent() }).addTo(disposables)
        }
        val orders = orderDisposable
        if (orders == null || orders.isDisposed) {
            logger.debug("subscribeToOrder")
            orderDisposable = orderRepository.orders.observeOnMainThread()
                .subscribeWithLog(onNext = { setOrder(it) })
                .addTo(disposables)
        }
        val messages = messageDisposable
        if (messages == null || messages.isDisposed) {
            logger.debug("subscribeToMessage")
            messageDisposable = messageRepositoryLazy.value.messages
                .subscribeWithLog(onNext = { logger.debug("message $it") })
                .addTo(disposables)
        }
        val user = userRepositoryLazy.value.userStore.currentUser()
        // The user's stored payment method is applied to the order, with cash as the default.
        // onSelectedPaymentMethod does nothing without an order.
        onSelectedPaymentMethod(user?.paymentMethod ?: PaymentMethod.cash)
        // The cached settings are applied at once so the modes show before the request at the next
        // line returns.
        setModes(settingsLazy.value.store.settings)
        // Each start fetches the settings; with them come the modes and the upgrade check.
        settingsLazy.value.store.requestSettings().applySchedulers()
            .subscribeSingle(onSuccess = { setModes(settingsLazy.value.store.settings); setOrder(order) })
            .addTo(disposables)
    }

    fun cancelClick() {
        logger.info("cancel $currentScreen")
        // Only a published or assigned order asks for confirmation first. On other screens,
        // cancelOrder runs directly and resets to the start when there is no order.
        when (currentScreen) {
            ScreenState.SEARCHING, ScreenState.ARRIVING -> {
                logger.info("confirmCancelOrder")
                val fragment = view
                fragment.logger.info("showCancelOrderConfirmationDialog")
                val confirmation = fragment.showConfirmDialog(
                    fragment.logger,
                    "confirm-order-cancel",
                    titleRes = R.string.order_cancel_confirm_title,
                    positiveRes = R.string.button_yes,
                    negativeRes = R.string.button_no
                )
                fragment.runOnView { fragment.awaitCancelConfirmation(confirmation) }
            }
            else -> cancelOrder()
        }
    }

    fun cancelOrder() {
        val current = order
        logger.info("cancelOrder $current")
        if (current == null) {
            resetOrder()
            return
        }
        // The id is recorded before the request. When the CANCELLED status comes back,
        // onOrderChanged then skips the "order cancelled" dialog for it.
        cancelledOrderId = current.id
        val id = current.id
        val repository = orderRepository as OrderRepositoryImpl
        repository.logger.debug("cancelOrder $id")
        val service = repository.service as OrderService
        val request = CancelOrderRequest(id)
        val client = service.client
        val responses = client.post(request).asSingle().toObservable()
        val startTime = now()
        // The response is unwrapped under the "cancel-order" tag and checked as a cancel result.
        // The repository's order is cleared only when the cancellation succeeds. The presenter's
        // own fields change only when a new order reaches setOrder.
        val cancelled = responses.singleOrError()
            .flatMap { response -> unwrapResponse(response, "cancel-order", startTime) }
            .flatMapCompletable { response -> OrderResponses.toCancelResult(response) }
            .doOnComplete { repository.clearOrder() }
        cancelled.applyCompletableSchedulers()
            .subscribeCompletable(
                onComplete = { logger.info("cancelOrder done") },
                onError = { logger.warn("cancelOrder error $it") }
            )
            .addTo(disposables)
    }

    fun updateCandidateSubscription() {
        logger.verbose("checkCandidateSubscription")
        // Polling needs three things together: a location, the foreground, and a screen that shows
        // candidates. Otherwise it stops and the list is emptied on the map.
        val subscribe = currentLocation != null && foreground && currentScreen.showsCandidates()
        logger.verbose("setCandidateSubscription $subscribe")
        if (!subscribe) {
            candidateDisposable?.dispose()
            updateCandidates(emptyList())
        } else {
            val disposable = candidateDisposable
            if (disposable == null || disposable.isDisposed) {
                // Each round queries once. repeatWhen, driven by MapFunctions.repeatCandidates,
                // starts the next round. The location is read inside the lambda, so every round
                // uses the latest camera centre or fix, and candidatesLocation records it for the
                // 5000 m check.
                val polling = Observable.just(Unit)
                    .flatMapSingle {
                        val location = cameraLocation ?: currentLocation
                        candidatesLocation = location
                        orderRepository.getCandidates(location, currentOrderMode)
                    }
                    .repeatWhen { completions -> MapFunctions.repeatCandidates(completions) }
                candidateDisposable = polling.applySchedulers()
                    .subscribeWithLog(
                        onNext = { updateCandidates(it) },
                        onError = { logger.warn("candidates error $it") }
                    )
                    .addTo(disposables)
            }
        }
    }

    fun requestNotificationPermission() {
        val sdk = Build.VERSION.SDK_INT
        // Before Android 13 (TIRAMISU), posting notifications needs no runtime permission, so it
        // counts as granted. On later versions the request's result is ignored and only completion
        // is logged.
        val granted = if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(Utils.appContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
        if (!granted) {
            logger.info("requestNotificationPermission")
            val fragment = view
            fragment.logger.info("requestNotificationPermission")
            val activity = fragment.activity
            val completable = if (activity == null) {
                Completable.error(Throwable("Missing activity"))
            } else if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                RxPermissions(activity).request("android.permission.POST_NOTIFICATIONS").ignoreElements()
            } else {
                Completable.complete()
            }
            completable.subscribeCompletable(
                onComplete = { logger.info("requestNotificationPermission done") }
            ).addTo(disposables)
        }
    }

    fun chooseAddress(addressType: AddressType) {
        var type = addressType
        val current = order
        // Addresses can be chosen only with no order or with a draft. Once an order is published
        // they are locked.
        if (current != null && !current.status.isDraft) {
            return
        }
        logger.info("chooseAddress $type")
        // A card tap (TARGET) edits whatever address is current. If the current type is itself
        // TARGET, there is nothing to edit and the method returns.
        if (type == AddressType.TARGET && currentAddressType != AddressType.TARGET) {
            type = currentAddressType
        }
        if (type == AddressType.TARGET) {
            return
        }
        val mode = currentOrderMode
        val pickup = pickupPlace
        val dropoff = dropoffPlace
        val location = cameraLocation
        val routerImpl = router as RouterImpl
        routerImpl.logger.info("navigateToSetAddress $type, $mode, $pickup, $dropoff")
        val fragment = SetAddressFragment()
        // The picker gets the type, the mode, both current places and the camera centre as its
        // arguments.
        fragment.arguments = bundleOf(
            "addressType" to type,
            "orderMode" to mode,
            "pickup" to pickup,
            "dropoff" to dropoff,
            "location" to location
        )
        // The picker's result, or its error, is passed to OrderActionHandler with different codes,
        // and the handler acts on it for this presenter.
        Navigator.openForResult(Navigator.mainActivity(), fragment)
            .subscribeResult(
                onSuccess = {
                    logger.info("chooseAddress result $it")
                    OrderActionHandler(this, 1).invoke(it)
                },
                onError = { OrderActionHandler(this, 2).invoke(it) }
            )
            .addTo(disposables)
    }

    fun createDraftOrder() {
        // The screen switches before the checks, so with a place missing it still shows the order
        // screen and no draft is created.
        setScreenState(ScreenState.ORDER_TAXI)
        val pickup = pickupPlace ?: return
        val dropoff = dropoffPlace ?: return
        logger.info("createDraftOrder $pickup,$dropoff")
        // The repository call runs in the background. Its result comes back to the second lambda,
        // where only a failure is acted on.
        runInBackground(
            { orderRepository.createDraft(pickup, dropoff, currentOrderMode) },
            { result ->
                logger.info("createDraftOrder result $result")
                // A missing company or login is asked for, and the draft is retried after it.
                result.exceptionOrNull()?.let { CallbackLambda(9, this, pickup).invoke(it) }
            }
        )
    }

    fun onCameraChanged(latLng: LatLng) {
        // The camera centre is wrapped in a Location so distanceTo can compare it with
        // candidatesLocation. A repeated position is ignored.
        val location = Location("")
        location.latitude = latLng.latitude
        location.longitude = latLng.longitude
        if (location == cameraLocation) {
            return
        }
        logger.verbose("onCameraMoved $latLng")
        cameraLocation = location
        // Screens without an address picker only record the camera centre.
        if (!currentScreen.showsAddressPicker()) {
            return
        }
        val lastCandidatesLocation = candidatesLocation
        // Panning far away triggers a new candidate query. A 6000 m move, for example, restarts
        // the poll, while a 4000 m move keeps it.
        if (lastCandidatesLocation != null && location.distanceTo(lastCandidatesLocation) > 5000.0f) {
            candidateDisposable?.dispose()
            updateCandidateSubscription()
        }
        // No reverse geocoding happens while the mode is unavailable (type NONE) or before the
        // first location.
        if (currentAddressType.isNone) {
            return
        }
        if (waitingForLocation) {
            return
        }
        val geocoding = geocodingRepositoryLazy.value as GeocodingRepositoryImpl
        val api = geocoding.api as GeocodingApiImpl
        val point = GeoPoint(latLng.latitude, latLng.longitude)
        api.logger.verbose("reverseGeocode location:$point, lastLocation:$point, lastPlace:null")
        val request = ReverseGeocodeRequest(latLng.latitude, latLng.longitude)
        val client = api.client
        // The request is sent as a POST only if it implements PostRequest. Otherwise it is sent as
        // a GET.
        val responses = if ((request as Any) is PostRequest) {
            client.post(request as PostRequest).asSingle().toObservable()
        } else {
            client.get(request).asSingle().toObservable()
        }
        val startTime = now()
        // A failed lookup becomes a place built from the bare point, so the target still follows
        // the camera without a street address.
        val places = responses.singleOrError()
            .flatMap { response -> unwrapResponse(response, "reverse-geocode", startTime) }
            .map { response -> PlaceMapper.fromGeocode(response, point) }
            .onErrorReturn { PlaceMapper.fromPoint(point) }
            .toObservable()
        places.observeOnMainThread()
            .subscribeWithLog(
                onNext = { place ->
                    if (location == cameraLocation) {
                        setTargetAddress(place)
                        updateView()
                    }
                },
                onError = { logger.warn("reverseGeocode error $it") }
            )
            .addTo(disposables)
    }

    fun onOrderChanged() {
        logger.debug("onOrderChanged")
        // The mode and places are copied from the order. A null order gives TAXI and clears both
        // places.
        currentOrderMode = order?.orderMode ?: OrderMode.TAXI
        setPickupPlace(order?.pickup)
        setDropoffPlace(order?.dropoff)
        // Statuses map to screens: DRAFT to ORDER_TAXI, PUBLISHED to SEARCHING, ASSIGNED to
        // ARRIVING, RIDE to DRIVING. Each live status records the order as tracked.
        when (order?.status) {
            OrderStatus.DRAFT -> {
                logger.info("onOrderDrafted $order")
                val current = order
                if (current != null) {
                    setScreenState(ScreenState.ORDER_TAXI)
                    trackedOrderId = current.id
                }
            }
            OrderStatus.PUBLISHED -> {
                logger.info("onOrderPublished $order")
                val current = order
                if (current != null) {
                    setScreenState(ScreenState.SEARCHING)
                    trackedOrderId = current.id
                }
            }
            OrderStatus.ASSIGNED -> {
                logger.info("onOrderAssigned $order")
                val current = order
                if (current != null) {
                    setScreenState(ScreenState.ARRIVING)
                    trackedOrderId = current.id
                }
            }
            OrderStatus.RIDE -> {
                logger.info("onOrderStarted $order")
                val current = order
                if (current != null) {
                    setScreenState(ScreenState.DRIVING)
                    trackedOrderId = current.id
                }
            }
            OrderStatus.CANCELLED, OrderStatus.REJECTED -> {
                logger.info("onOrderCancelled $order")
                val current = order
                if (current != null) {
                    // A failed payment shows its own alert and takes precedence over the
                    // cancellation dialog.
                    if (current.paymentFailed) {
                        val fragment: BaseFragment = view
                        val dialog = fragment.showAlertDialog(
                            fragment.logger,
                            "order-payment-failed",
                            messageRes = R.string.order_payment_failed_message
                        )
                        fragment.runOnView { fragment.showDialog(dialog) }
                    } else if (trackedOrderId == current.id && cancelledOrderId != current.id) {
                        val reason = current.cancelReason
                        val fragment = view
                        fragment.logger.info("showOrderCancelledDialog ${fragment.describeState()}")
                        // The message gets a second paragraph when a reason is given. The buttons
                        // then become "back to map" and "close" instead of a single OK.
                        val message = listOfNotNull(
                            ResUtils.string(R.string.order_cancelled_message),
                            if (reason != null) ResUtils.string(R.string.order_cancelled_reason) else null
                        ).joinToString("\n\n")
                        val positiveRes = if (reason != null) R.string.button_back_to_map else R.string.button_ok
                        val negativeRes: Int? = if (reason != null) R.string.button_close else null
                        val dialog = fragment.showConfirmDialog(
                            fragment.logger,
                            "order-cancelled",
                            message = message,
                            positiveRes = positiveRes,
                            negativeRes = negativeRes
                        )
                        fragment.runOnView { fragment.awaitOrderCancelledDialog(dialog, reason) }
                    } else {
                        resetOrder()
                    }
                    // Once a cancellation is handled, the order is no longer tracked, so a
                    // repeated emission of it brings no second dialog.
                    trackedOrderId = null
                }
            }
            OrderStatus.ABORTED -> {
                logger.info("onOrderAborted $order")
                // The aborted order is cleared first. That nested setOrder runs onOrderChanged
                // again before the checks below.
                setOrder(null)
                if (dropoffPlace != null) {
                    setScreenState(ScreenState.ORDER_TAXI)
                } else {
                    resetOrder()
                }
                trackedOrderId = null
            }
            OrderStatus.FINISHED -> {
                logger.info("onOrderFinished ${order?.description}")
                val current = order
                if (current != null) {
                    // After a finished order, a failed payment opens the failed-payment screen.
                    // Otherwise the rating screen opens only when no rating exists and the
                    // previous status was RIDE. In every other case the screen resets.
                    if (current.paymentFailed) {
                        val routerImpl = router as RouterImpl
                        routerImpl.logger.info("navigateToFailedPayment ${current.description}")
                        val fragment = FailedPaymentFragment()
                        fragment.arguments = bundleOf("order" to current)
                        val fragmentManager: FragmentManager = Navigator.mainActivity().supportFragmentManager
                        FragmentUtils.show(fragmentManager, fragment)
                    } else if (current.rating == null && previousStatus == OrderStatus.RIDE) {
                        val routerImpl = router as RouterImpl
                        routerImpl.logger.info("navigateToRating ${current.description}")
                        val fragment = RatingFragment()
                        fragment.arguments = bundleOf("order" to current, "rating" to (current.rating ?: 0))
                        val fragmentManager: FragmentManager = Navigator.mainActivity().supportFragmentManager
                        FragmentUtils.show(fragmentManager, fragment)
                    } else {
                        resetOrder()
                    }
                }
            }
            else -> {
                // For a null or other status, both places are needed to stay on the order screen.
                // With either one missing the screen resets.
                if (pickupPlace != null && dropoffPlace != null) {
                    setScreenState(ScreenState.ORDER_TAXI)
                } else {
                    resetOrder()
                }
            }
        }
        // Every branch ends with a redraw, including those that already redrew through
        // setScreenState.
        updateView()
    }

    fun onOrderModeSelected(orderMode: OrderMode) {
        logger.info("onOrderModeSelected $orderMode")
        currentOrderMode = orderMode
        // The target place moves into the address the new mode starts with, and the other address
        // is cleared.
        if (orderMode.helloAddressType.isPickup) {
            setPickupPlace(targetAddress)
            setDropoffPlace(null)
        } else {
            setPickupPlace(null)
            setDropoffPlace(targetAddress)
        }
        updateView()
    }

    fun onSelectedPaymentMethod(method: PaymentMethod) {
        val current = order ?: return
        logger.info("onSelectedPaymentMethod $method")
        // The view shows the method at once. The server's updated order then reaches setOrder, and
        // is tied to the fragment's disposables.
        view.setPaymentMethod(method)
        orderRepository.setPaymentMethod(current.id, method)
            .applySingleSchedulers()
            .subscribeSingle(
                onSuccess = { setOrder(it) },
                onError = { logger.warn("setPaymentMethod error $it") }
            )
            .addTo(view.disposables)
    }

    fun openChat() {
        logger.info("chatClick")
        val current = order ?: return
        router.openChat(current)
    }

    fun proceed() {
        logger.info("proceed $currentScreen $currentLocation")
        // Nothing happens while the mode is unavailable or before the first location fix, unless
        // the user turned anchoring off.
        if (!currentOrderMode.isEnabled(settingsCopy)) {
            return
        }
        if (waitingForLocation) {
            return
        }
        when (currentScreen) {
            ScreenState.HELLO -> {
                // On HELLO, if the address the camera edits is still unset, proceed waits.
                // Otherwise it asks for the first missing place, or creates the draft when both
                // are set.
                if (currentAddressType.isPickup && pickupPlace == null || currentAddressType.isDropoff && dropoffPlace == null) {
                    return
                }
                if (pickupPlace == null) {
                    chooseAddress(AddressType.PICKUP)
                } else if (dropoffPlace == null) {
                    chooseAddress(AddressType.DROPOFF)
                } else {
                    createDraftOrder()
                }
            }
            ScreenState.SET_PICKUP, ScreenState.SET_DROPOFF -> proceedFromSetPlaceScreen()
            ScreenState.ORDER_TAXI -> publishOrder()
            else -> {
                // Other screens step to their next state. When nextStep gives null, the screen
                // stays.
                val next = currentScreen.nextStep() ?: return
                setScreenState(next)
            }
        }
    }

    fun proceedFromSetPlaceScreen() {
        val pickup = pickupPlace
        val dropoff = dropoffPlace
        logger.debug("proceedFromSetPlaceScreen $pickup $dropoff")
        if (pickup == null) {
            chooseAddress(AddressType.PICKUP)
        } else if (dropoff == null) {
            chooseAddress(AddressType.DROPOFF)
        } else if (order?.id == null) {
            createDraftOrder()
        } else {
            val current = order ?: return
            logger.info("setAddresses $pickup,$dropoff")
            val id = current.id
            val repository = orderRepository as OrderRepositoryImpl
            repository.logger.debug("setAddresses $id,$pickup,$dropoff")
            val service = repository.service as OrderService
            val request = SetAddressesRequest(id, pickup.toDto(), dropoff.toDto())
            val client = service.client
            val responses = client.post(request).asSingle().toObservable()
            val startTime = now()
            // The response is unwrapped under the "set-addresses" tag, mapped by the service and
            // stored in the repository. setOrder then redraws with the server's copy.
            val updated = responses.singleOrError()
                .flatMap { response -> unwrapResponse(response, "set-addresses", startTime) }
                .flatMap { response -> service.toOrder(response) }
                .doOnSuccess { repository.updateOrder(it) }
            updated.applySingleSchedulers()
                .subscribeSingle(
                    onSuccess = { setOrder(it) },
                    onError = { logger.warn("setAddresses error $it") }
                )
                .addTo(view.disposables)
        }
    }

    /** A location that arrived before the map was ready; the camera moves to it once it is. */
    val pendingLocation: Location?
        get() = currentLocation

    fun applyPendingLocation() {
        // Running setMyLocation again with the stored fix re-centres the camera and restarts
        // candidate polling once the map can show them.
        setMyLocation(currentLocation)
    }

    /** The note dialog's result. */
    fun updateNote(note: String) {
        OrderCallbackAdapter(this, 7).invoke(note)
    }

    /** The passenger-count dialog's result. */
    fun updatePassengerCount(count: Int) {
        OrderCallbackAdapter(this, 8).invoke(count)
    }

    /** The extras dialog's result. */
    fun updateExtras(extras: List<ExtraItem>) {
        OrderCallbackAdapter(this, 6).invoke(extras)
    }

    fun onDialogError(error: Throwable) {
        logger.error("onDialogError", error)
    }

    /** Opens the payment methods for the order; the chosen one is set on it. */
    fun openPaymentMethods() {
        OrderActionHandler(this, 3).invoke(Unit)
    }

    fun onPaymentMethodError(error: Throwable) {
        OrderActionHandler(this, 4).invoke(error)
    }

    /** After a login (or a company choice) that a failed draft asked for: the draft is retried. */
    fun onLoggedIn() {
        logger.info("onLoggedIn")
        createDraftOrder()
    }

    /** Loading the screen's data failed: the screen is shown with what it has. */
    fun handleLoadError() {
        logger.warn("handleLoadError")
        updateView()
    }
}
