/*
 * Routes values from the presenter's subscriptions to one callback object, where the integer case
 * chooses the action. The main invoke casts the incoming value for its case. It then either
 * handles the value inline (address selection, order updates, login, candidate fetch, push
 * messages) or passes it to one of two overloads. The Throwable overload logs or reports an error
 * for each case, and the Unit overload opens payment methods or refreshes. All state it reads or
 * writes belongs to the owning presenter, and case 22 alone returns something other than Unit.
 */
package unnamed

import android.app.Activity
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

/**
 * Callback shared by the subscriptions of [MapPresenter]; [caseId] selects which action runs.
 */
class OrderActionHandler(val owner: MapPresenter, val caseId: Int) : (Any?) -> Any? {

  override fun invoke(value: Any?): Any? {
    // Each branch casts the value to the type its subscription delivers, so pairing a caseId with
    // the wrong stream throws ClassCastException.
    when (caseId) {
      0 -> invoke(value as Throwable)
      1 -> {
        val selection = value as AddressSelection
        owner.logger.debug("onAddressSelected $selection")
        owner.currentAddressType = selection.type
        owner.updateView(false)
        val address = selection.address
        if (address == Address.PICK_ON_MAP) {
          // the user picks the point on the map
          val type = selection.type
          // Only PICKUP and DROPOFF change the screen state; any other address type leaves it as
          // it is.
          if (type == AddressType.PICKUP) {
            owner.setScreenState(MapState.SET_PICKUP)
          } else if (type == AddressType.DROPOFF) {
            owner.setScreenState(MapState.SET_DROPOFF)
          }
        } else if (address == Address.CURRENT_LOCATION) {
          val userLocation = owner.currentLocation
          // Without a known user location, choosing the current location does nothing beyond the
          // type and view update above.
          if (userLocation != null) {
            val latLng: LatLng = userLocation.toLatLng()
            (owner.view as MapFragment).moveCamera(latLng, null)
            // The camera move is followed by an explicit onCameraChanged call with the same point.
            owner.onCameraChanged(latLng)
          }
        } else {
          owner.setTargetAddress(address)
          owner.proceedFromSetPlaceScreen()
        }
      }
      2 -> invoke(value as Throwable)
      3 -> invoke(value as Unit)
      4 -> invoke(value as Throwable)
      5 -> owner.setOrder(value as Order)
      6 -> invoke(value as Throwable)
      7 -> {
        val update = value as OrderUpdate
        val error = update.error
        // An update that reports an error keeps the current order; otherwise its order (or none)
        // is applied.
        if (error != null) {
          owner.logger.warn("orderUpdate error $error")
        } else {
          // A null order in the update is passed on as null.
          owner.setOrder(update.order?.toOrder())
        }
      }
      8 -> invoke(value as Throwable)
      9 -> {
        value as SessionEvent
        owner.onLoggedIn()
      }
      10 -> {
        if ((value as LoginResult).resultCode == Activity.RESULT_OK) {
          owner.logger.info("successfully logged in")
          owner.onLoggedIn()
        }
      }
      11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21 -> invoke(value as Throwable)
      22 -> {
        value as Unit
        // On any screen other than HELLO and ORDER_TAXI the location stays null, which clears
        // candidatesLocation and yields CandidatesResult.EMPTY.
        var location: Location? = null
        when (owner.currentScreen) {
          MapState.HELLO -> {
            owner.logger.verbose("Fetch candidates around camera location " + owner.cameraLocation)
            location = owner.cameraLocation
          }
          MapState.ORDER_TAXI -> {
            location = owner.order?.pickup?.getLocation()?.toAndroidLocation()
            owner.logger.verbose("Fetch candidates around pickup location $location")
          }
          else -> {}
        }
        owner.candidatesLocation = location
        owner.logger.verbose("lastLocationForCandidates: " + owner.candidatesLocation)
        val candidatesLocation = owner.candidatesLocation
        if (candidatesLocation != null) {
          val repository = MapPresenterDependencies.candidateRepository() as CandidateRepositoryImpl
          val source = repository.candidateSource as CandidateSourceImpl
          source.logger.debug("fetchCandidates")
          val request = CandidatesRequest(candidatesLocation.latitude, candidatesLocation.longitude)
          val service = source.service()
          // The request is sent through fetchAuthenticated only when the CandidatesRequest
          // instance also implements AuthenticatedRequest.
          val observable = if ((request as Any) is AuthenticatedRequest) {
            withApiErrors(service.fetchAuthenticated(request as AuthenticatedRequest)).toObservable()
          } else {
            withApiErrors(service.fetchCandidates(request)).toObservable()
          }
          // The timestamp is taken when the Single is built, not when it is subscribed, and is
          // passed with the "candidates" label to the timing mapper.
          val startedAt = timestamp()
          return observable.singleOrError()
            .flatMap(TimedResponseMapper(0, "candidates", startedAt))
            .flatMap(FunctionAdapter(CandidatesResultMapper, 0))
        }
        return Single.just(CandidatesResult.EMPTY)
      }
      23 -> invoke(value as Throwable)
      24 -> invoke(value as Unit)
      25 -> {
        val message = value as PushMessage
        owner.logger.info("onMessage $message")
        val order = owner.order
        // A push message leads to the chat only while an order exists; otherwise it is just
        // logged.
        if (order != null) {
          (owner.router as MainRouter).navigateToChat(order)
        }
      }
      else -> {
        // Any caseId not matched above, such as 26 or a negative one, treats the value as an
        // OrderEvent whose data must be an Order.
        val event = value as OrderEvent
        owner.setOrder(event.data as Order)
      }
    }
    return Unit
  }

  fun invoke(it: Unit) {
    when (caseId) {
      3 -> {
        // Payment methods open only when an order exists. Success goes to OrderCallbackAdapter
        // case 9 and errors go to case 20 of this class, and the subscription joins
        // owner.disposables.
        owner.order?.also {
          owner.logger.info("openPaymentMethod")
          (owner.router as MainRouter).navigateToPaymentMethods(it.paymentMethod, false)
            .subscribeSafely(onSuccess = OrderCallbackAdapter(owner, 9), onError = OrderActionHandler(owner, 20))
            .addTo(owner.disposables)
        }
      }
      else -> owner.refresh()
    }
  }

  fun invoke(error: Throwable) {
    when (caseId) {
      0 -> {
        owner.logger.error("cancelOrder", error)
      }
      2 -> {
        owner.logger.error("chooseAddress", error)
      }
      4 -> {
        owner.logger.error("clickToSetPaymentMethod", error)
      }
      6 -> {
        // Case 6 is the only error case that calls handleLoadError instead of writing an error log
        // entry.
        owner.handleLoadError()
      }
      8 -> {
        owner.logger.error("loadCurrent", error)
      }
      11 -> {
        owner.logger.error("onCameraMoved", error)
      }
      12 -> {
        owner.logger.error("onExtrasSet", error)
      }
      13 -> {
        owner.logger.error("onNoteSet", error)
      }
      14 -> {
        owner.logger.error("onPassengerCountSet", error)
      }
      15 -> {
        owner.logger.error("onSelectedPaymentMethod", error)
      }
      16 -> {
        owner.logger.error("onServiceSelected", error)
      }
      17 -> {
        owner.logger.error("openExtras", error)
      }
      18 -> {
        owner.logger.error("openNote", error)
      }
      19 -> {
        owner.logger.error("openPassengersCount", error)
      }
      20 -> {
        owner.logger.error("openPaymentMethod", error)
      }
      21 -> {
        owner.logger.error("setAddresses", error)
      }
      else -> {
        // Every caseId not listed here, including 23 from the main invoke, is logged under
        // setCandidateSubscription.
        owner.logger.error("setCandidateSubscription", error)
      }
    }
  }
}
