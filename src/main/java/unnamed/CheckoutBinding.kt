/*
 * Holds each view of the map screen under its layout name and adds getters that give several of
 * them the names the screen's code uses. An alias returns the very same object as its field, so a
 * change through one shows through the other, and some views carry two aliases.
 */
package unnamed

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.MapView

/** View binding of the map screen (`f_map`), built by hand in MapFragment.onCreateView. */
class CheckoutBinding(
    val root: ConstraintLayout,
    val mapAddressMarkers: TopPanelBinding,
    val bottomBarrier: Barrier,
    val addressEditFrame: CardView,
    val addressEditPlusCity: AppCompatButton,
    val addressEditPlusStreet: AppCompatButton,
    val addressEditSearchFrame: CardView,
    val addressListFrame: CardView,
    val addressPickerAddress: AppCompatButton,
    val addressPickerPinButton: AppCompatButton,
    val bMapOrderActions: BottomPanelBinding,
    val bMapOrderExtras: ListBinding,
    val bMapOrderForm: BottomPanelBinding,
    val bMapDriverPanel: DriverPanelBinding,
    val bMapRouteDetails: RouteBinding,
    val mapAutoData: DriverBinding,
    val orderStatusFrame: CardView,
    val mapView: MapView,
    val waypointsFrame: WaypointsFrameBinding,
    val topBarrier: Barrier
) {
    /**
     * Each alias just returns the field on its right: btnMenu is the address search frame card,
     * and btnAnchor is the address edit frame.
     */
    val btnMenu: CardView get() = addressEditSearchFrame
    val btnCancel: CardView get() = addressListFrame
    val btnAnchor: CardView get() = addressEditFrame
    val btnContinue: AppCompatButton get() = addressEditPlusCity
    /**
     * btnTaxiMode and buttonTaxi are one button; the delivery and shopping pairs below are
     * likewise one button each.
     */
    val btnTaxiMode: AppCompatButton get() = addressPickerPinButton
    val btnDeliveryMode: AppCompatButton get() = addressEditPlusStreet
    val btnShoppingMode: AppCompatButton get() = addressPickerAddress
    val buttonTaxi: AppCompatButton get() = addressPickerPinButton
    val buttonDelivery: AppCompatButton get() = addressEditPlusStreet
    val buttonShopping: AppCompatButton get() = addressPickerAddress
    val layoutModeButtons: CardView get() = orderStatusFrame
    /**
     * The panel aliases return the included bindings, so cardHello and includedLayout are both
     * BottomPanelBinding but read different fields.
     */
    val cardHello: BottomPanelBinding get() = bMapOrderActions
    val variantsRow: ListBinding get() = bMapOrderExtras
    val includedLayout: BottomPanelBinding get() = bMapOrderForm
    val layoutAddressCard: RouteBinding get() = bMapRouteDetails
    val layoutLocationDisabledPanel: DriverBinding get() = mapAutoData
}
