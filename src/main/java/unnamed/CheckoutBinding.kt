package unnamed

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.MapView

/**
 * View binding of the map screen (`f_map`), built by hand in MapView2.onCreateView. The views are
 * named after their ids; the role names that the presenter, CardModeBinder and the click handlers
 * use stand below them (the tap targets follow ButtonClickListener's indices).
 */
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
    /** Menu / back (click 0). */
    val btnMenu: CardView get() = addressEditSearchFrame
    /** Reset / cancel the order (click 8). */
    val btnCancel: CardView get() = addressListFrame
    /** Re-centre on my location (click 5). */
    val btnAnchor: CardView get() = addressEditFrame
    /** Continue (click 13). */
    val btnContinue: AppCompatButton get() = addressEditPlusCity
    /** Order modes (clicks 10, 11, 12) and the row that holds them. */
    val btnTaxiMode: AppCompatButton get() = addressPickerPinButton
    val btnDeliveryMode: AppCompatButton get() = addressEditPlusStreet
    val btnShoppingMode: AppCompatButton get() = addressPickerAddress
    val buttonTaxi: AppCompatButton get() = addressPickerPinButton
    val buttonDelivery: AppCompatButton get() = addressEditPlusStreet
    val buttonShopping: AppCompatButton get() = addressPickerAddress
    val layoutModeButtons: CardView get() = orderStatusFrame
    /** The hello card ("where to?", click 6). */
    val cardHello: BottomPanelBinding get() = bMapOrderActions
    /** The order card and its extras row. */
    val variantsRow: ListBinding get() = bMapOrderExtras
    /** The searching card. */
    val includedLayout: BottomPanelBinding get() = bMapOrderForm
    /** The pickup / dropoff card. */
    val layoutAddressCard: RouteBinding get() = bMapRouteDetails
    /** The location-disabled banner (click 7). */
    val layoutLocationDisabledPanel: DriverBinding get() = mapAutoData
}
