/*
 * Turns clicks on the map screen's buttons into presenter, navigator and dialog actions, choosing
 * the action by the integer index given to each listener. Each branch usually logs the click,
 * dismisses open popups and sends an analytics event before acting. Dialog branches build a
 * fragment from the presenter's current order, show it through DialogLauncher, feed its result
 * back to a presenter update method and add the subscription to the presenter's disposables.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.belveto.passenger.exceptions.UnauthorizedException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

/**
 * A single instance serves one button, and index fixes which branch runs on every click; any index
 * outside 0 to 15, including negative ones, falls through to the extras branch at the end.
 */
class ButtonClickListener(val screen: MapFragment, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when {
            index == 0 -> {
                screen.logger.info("onMenuButtonClick order:${screen.currentOrder?.description}")
                screen.dismissPopups()
                Analytics.logEvent("click_menu", null)
                val presenter = screen.presenter
                presenter.logger.info("navigationClick ${presenter.currentScreen} ${presenter.previousScreen}")
                // The menu button acts as back or menu depending on the presenter's current
                // screen; screens not listed here ignore the click.
                when (presenter.currentScreen) {
                    MapState.HELLO -> (presenter.router as MainNavigator).openMenu()
                    MapState.SET_PICKUP -> {
                        // With no pickup place chosen yet the menu opens; once one is set, the
                        // click returns to the ORDER_TAXI state instead.
                        if (presenter.pickupPlace == null) {
                            (presenter.router as MainNavigator).openMenu()
                        } else {
                            presenter.setScreenState(MapState.ORDER_TAXI)
                        }
                    }
                    MapState.SET_DROPOFF -> {
                        // Step back to the pickup screen if the user came from there
                        if (presenter.previousScreen == MapState.SET_PICKUP) {
                            presenter.currentAddressType = AddressType.PICKUP
                            presenter.setScreenState(MapState.SET_PICKUP)
                        } else {
                            presenter.setScreenState(MapState.ORDER_TAXI)
                        }
                    }
                    MapState.ARRIVING, MapState.DRIVING -> (presenter.router as MainNavigator).openMenu()
                    else -> {}
                }
            }
            index == 1 -> {
                screen.logger.info("onNoteButtonClick order:${screen.currentOrder?.description}")
                screen.dismissPopups()
                Analytics.logEvent("click_note", null)
                val presenter = screen.presenter
                presenter.logger.debug("openNote")
                val navigator = presenter.router
                val note = presenter.order?.note
                val editNoteHintRes = presenter.currentOrderMode.editNoteHintRes
                (navigator as MainNavigator).logger.info("navigateToNote $note")
                val noteFragment = NoteFragment()
                // A missing order or note is sent as an empty string, and the dialog title comes
                // from the current order mode's note hint resource.
                noteFragment.arguments = bundleOf("note" to (note ?: ""), "titleRes" to editNoteHintRes)
                // Each emitted note goes to updateNote and dialog errors go to onDialogError;
                // adding the subscription to presenter.disposables ties its lifetime to that
                // container.
                DialogLauncher.show(DialogLauncher.current(), noteFragment)
                    .subscribeSafe(
                        onNext = { presenter.updateNote(it) },
                        onError = { presenter.onDialogError(it) }
                    )
                    .addTo(presenter.disposables)
            }
            index == 2 -> screen.onChatButtonClick()
            index == 3 -> {
                screen.logger.info("onCallButtonClick order:${screen.currentOrder?.description}")
                Analytics.logEvent("click_call", null)
                val presenter = screen.presenter
                // Nothing happens when there is no order, no driver or no driver phone yet.
                val phone = presenter.order?.driver?.phone
                if (phone != null) {
                    (presenter.router as MainNavigator).callPhone(phone)
                }
            }
            index == 4 -> {
                screen.logger.info("onCancelButtonClick order:${screen.currentOrder?.description}")
                Analytics.logEvent("click_cancel", null)
                // Cancel and reset both end in cancelClick, but only reset dismisses popups first.
                screen.presenter.cancelClick()
            }
            index == 5 -> {
                screen.logger.debug("onAnchorButtonClick order:${screen.currentOrder?.description}")
                screen.presenter.setAnchoring(true)
            }
            index == 6 -> {
                screen.logger.info("onWhereButtonClick order:${screen.currentOrder?.description}")
                Analytics.logEvent("click_where", null)
                screen.presenter.proceed()
            }
            index == 7 -> {
                val presenter = screen.presenter
                // Opens the location settings or asks for the permission, whichever is missing
                if (!LocationHelper.locationManager.isProviderEnabled("gps")) {
                    presenter.logger.info("locationMessageClicked location disabled")
                    // This is the standard Android action for the system location settings screen.
                    ActivityLauncher.start(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                } else if (!LocationHelper.hasPermission()) {
                    presenter.logger.info("locationMessageClicked location denied")
                    presenter.requestLocationPermission(true)
                } else {
                    // If GPS is on and permission is granted, no action is taken and only a
                    // warning is logged.
                    presenter.logger.warn("locationMessageClicked enabled!")
                }
            }
            index == 8 -> {
                screen.logger.info("onResetButtonClick order:${screen.currentOrder?.description}")
                screen.dismissPopups()
                Analytics.logEvent("click_reset", null)
                screen.presenter.cancelClick()
            }
            index == 9 -> {
                screen.logger.info("onAddressPickerClick order:${screen.currentOrder?.description}")
                screen.presenter.chooseAddress(AddressType.TARGET)
            }
            // The three order mode buttons share one screen handler and differ only in the mode
            // they pass.
            index == 10 -> screen.onOrderModeButtonClick(OrderMode.TAXI)
            index == 11 -> screen.onOrderModeButtonClick(OrderMode.DELIVERY)
            index == 12 -> screen.onOrderModeButtonClick(OrderMode.SHOPPING)
            index == 13 -> {
                screen.logger.info("onContinueButtonClick order:${screen.currentOrder?.description}")
                screen.dismissPopups()
                Analytics.logEvent("click_continue", null)
                screen.presenter.proceed()
            }
            index == 14 -> {
                screen.logger.info("onPaymentMethodButtonClick order:${screen.currentOrder?.description}")
                screen.dismissPopups()
                Analytics.logEvent("click_payment_method", null)
                val presenter = screen.presenter
                presenter.logger.info("clickToSetPaymentMethod")
                // Only a logged-in user can choose a payment method
                val loggedIn = Preferences.shared().contains("USER_ID")
                Session.logger.debug("isLoggedIn $loggedIn")
                // Wrapping the check in an Observable lets both outcomes pass through one
                // subscribe: a logged-in user reaches openPaymentMethods, otherwise an
                // UnauthorizedException reaches onPaymentMethodError.
                val loginCheck: Observable<Unit> = if (loggedIn) {
                    Observable.just(Unit)
                } else {
                    Observable.error(UnauthorizedException())
                }
                // The check goes through Session.applySchedulers before subscribing, and the
                // disposable joins the presenter's disposables like the dialog subscriptions.
                val disposable: Disposable = Session.applySchedulers(loginCheck)
                    .subscribe({ presenter.openPaymentMethods() }, { presenter.onPaymentMethodError(it) })
                disposable.addTo(presenter.disposables)
            }
            index == 15 -> {
                screen.logger.info("onPassengerCountButtonClick order:${screen.currentOrder?.description}")
                screen.dismissPopups()
                Analytics.logEvent("click_passenger_count", null)
                val presenter = screen.presenter
                presenter.logger.info("openPassengersCount")
                // The passenger dialog opens only when the current order mode reports that it uses
                // the passenger button.
                if (presenter.currentOrderMode.usesPassengerButton()) {
                    val navigator = presenter.router
                    val passengerCount = presenter.order?.passengerCount
                    val min = presenter.settingsCopy.minPassengers()
                    val max = presenter.settingsCopy.maxPassengers()
                    (navigator as MainNavigator).logger.info("navigateToSetPassengerCount $passengerCount")
                    val countFragment = PassengerCountFragment()
                    // With no order or no passenger count stored, the dialog starts at the
                    // minimum; with min 1 and max 4 it opens at 1 and offers the range 1 to 4.
                    countFragment.arguments = bundleOf("value" to (passengerCount ?: min), "min" to min, "max" to max)
                    DialogLauncher.show(DialogLauncher.current(), countFragment)
                        .subscribeSafe(
                            onNext = { presenter.updatePassengerCount(it) },
                            onError = { presenter.onDialogError(it) }
                        )
                        .addTo(presenter.disposables)
                } else {
                    presenter.router
                }
            }
            else -> {
                screen.logger.info("onExtrasButtonClick order:${screen.currentOrder?.description}")
                screen.dismissPopups()
                Analytics.logEvent("click_filter", null)
                val presenter = screen.presenter
                presenter.logger.info("openExtras")
                // The extras dialog opens only when the current order mode reports that it uses
                // the filter button.
                if (presenter.currentOrderMode.usesFilterButton()) {
                    val navigator = presenter.router
                    val extras = presenter.order?.extras
                    (navigator as MainNavigator).logger.info("navigateToExtras $extras")
                    val extrasFragment = ExtrasFragment()
                    // Selected extras default to an empty list, while available extras stay null
                    // when there is no order.
                    extrasFragment.arguments = bundleOf("selected" to (extras ?: emptyList()), "available" to presenter.order?.availableExtras)
                    DialogLauncher.show(DialogLauncher.current(), extrasFragment)
                        .subscribeSafe(
                            onNext = { presenter.updateExtras(it) },
                            onError = { presenter.onDialogError(it) }
                        )
                        .addTo(presenter.disposables)
                } else {
                    presenter.router
                }
            }
        }
    }
}
