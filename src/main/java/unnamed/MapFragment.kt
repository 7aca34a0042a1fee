/*
 * Drives the map screen in a fixed order. onCreateView builds the view binding; onViewCreated
 * starts the MapView, requests the map, wires click listeners and a debounced layout stream, then
 * attaches the presenter. onMapReady later stores the map, registers the camera listeners and
 * marks the presenter's map as ready. The public setters and show methods take the screen's data,
 * and many of them defer their work through runOnView. The camera target fields are shared by
 * moveCamera, showBounds, cameraTarget and the gesture handler. Calls that need the map log a
 * warning while it is still null.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Observable
import io.reactivex.Single
import android.transition.TransitionManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.model.PolylineOptions
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.Pair
import com.belveto.passenger.R

/**
 * Map screen fragment. It forwards MapView lifecycle calls, owns the markers and camera targets,
 * and relays UI events to the MapPresenter. Map-dependent calls check `map`, which stays null
 * until onMapReady.
 */
class MapFragment : BaseFragment("MapFragment"), MapFragmentView, ErrorView, OnMapReadyCallback, GoogleMap.OnMapLoadedCallback,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraMoveListener {

    companion object {
        /**
         * Rasterizes the icon's drawable at its intrinsic size into an ARGB_8888 bitmap, which
         * uses 4 bytes per pixel, so a 48 by 64 icon takes 12,288 bytes. A drawable with no
         * intrinsic size reports -1, and Bitmap.createBitmap rejects a width or height of 0 or
         * less with IllegalArgumentException, so the icon must be a drawable with a size, such as
         * a bitmap or a vector.
         */
        @JvmStatic
        fun createMarkerIcon(fragment: MapFragment, icon: MarkerIcon): BitmapDescriptor {
            Logger.debug(fragment.logger, "createBitmapDescriptor", arrayOf())
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // this only works between attach and detach.
            val context: Context = fragment.requireContext()
            val drawable: Drawable = DrawableUtils.getDrawable(context, icon.getDrawableRes())
            val intrinsicWidth: Int = drawable.getIntrinsicWidth()
            val intrinsicHeight: Int = drawable.getIntrinsicHeight()
            // Bounds must be set before draw, otherwise the drawable paints into an empty
            // rectangle and the bitmap stays blank.
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val bitmap: Bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas: Canvas = Canvas(bitmap)
            // The drawable paints into the bitmap through the canvas; this method keeps neither
            // the canvas nor the bitmap once the descriptor is made.
            drawable.draw(canvas)
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    /**
     * Read through its delegate on every access, so the click handlers copy it into a local first,
     * then test and log that one value.
     */
    val order: Order? by ActivityViewModelDelegateFactory(9)

    /**
     * The presenter is created on the first getViewModel call, not at construction.
     */
    val viewModelDelegate: Lazy<MapPresenter> = lazy(MarkerIconAction(this, 4))

    /**
     * Created with the fragment rather than with its view, so the same adapter survives a view
     * recreation. onViewCreated attaches it to each new list and empties its items, and
     * showServices refills them.
     */
    val adapter: PlaceAdapter = PlaceAdapter(PlaceClickAction(this, 0))
    /**
     * Keyed by marker name, such as "pickup" or "dropoff". The lookup result is handed to the
     * update action, and null means no marker exists yet for that key. LinkedHashMap keeps
     * insertion order when the maps are iterated.
     */
    val markers: MutableMap<String?, Marker?> = LinkedHashMap<String?, Marker?>()
    val candidateMarkers: MutableMap<String?, Marker?> = LinkedHashMap<String?, Marker?>()

    /**
     * lazy() defaults to synchronized mode, so the icon is built once, on the first read of value,
     * and is then kept for the fragment's whole lifetime, across view recreations.
     */
    val candidateIcon: Lazy<BitmapDescriptor?> = lazy(MarkerIconAction(this, 0))

    val pickupIcon: Lazy<BitmapDescriptor?>
    val dropoffIcon: Lazy<BitmapDescriptor?>

    /**
     * The camera target is either (cameraLocation, cameraZoom) or cameraBounds, never both. The
     * setters null the other form, and a user gesture clears all three.
     */
    var addressClickDisposable: Disposable? = null
    var upgradeDisposable: Disposable? = null
    /**
     * Set by moveCamera and by writes to cameraTarget, and cleared by showBounds and by a user
     * drag.
     */
    var cameraLocation: LatLng? = null
    /**
     * Written only together with cameraLocation in moveCamera, and cleared by showBounds and by a
     * user drag.
     */
    var cameraZoom: Float? = null
    /**
     * Set only by showBounds, which builds it from at least one point; moveCamera and a user drag
     * clear it.
     */
    var cameraBounds: LatLngBounds? = null
    var driverIcon: BitmapDescriptor? = null
    var driverIconColor: String? = null
    /**
     * Holds the only route line this class draws. drawPolyline removes it before adding a new one,
     * so at most one route from here is on the map at a time.
     */
    var routePolyline: Polyline? = null

    /**
     * lateinit: assigned only at the end of onCreateView. Members that touch `binding` before then
     * throw UninitializedPropertyAccessException.
     */
    lateinit var binding: CheckoutBinding

    /**
     * This class assigns it only in onMapReady. Being a mutable property it cannot be smart-cast
     * after a null check, which is why several methods copy it into a local first and then pass on
     * that one value.
     */
    var map: GoogleMap? = null
    /**
     * Replaced on each onViewCreated, which first disposes the subscription stored here by the
     * previous view.
     */
    var layoutDisposable: Disposable? = null

    /**
     * Builds CheckoutBinding by hand. Each required view is looked up and a missing one throws
     * NullPointerException naming the resource ID, so a layout change fails here rather than
     * later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root: View = inflater.inflate(R.layout.f_map, container, false)

        // Child IDs are searched inside their own panel, so a view with the same ID elsewhere in
        // the layout doesn't satisfy them.
        val addressMarkers: View = ViewBindingUtils.findChildViewById(R.id.mapAddressMarkers, root)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.mapAddressMarkers
                    )
                )
            )
        // The `as AppCompatTextView?` cast runs before the elvis check: a missing view gives null
        // and reaches the throw, but a view of another class under this ID throws
        // ClassCastException instead. The same holds for every typed lookup below. getResourceName
        // puts the ID's resource name into the message.
        val bMapOrderDetailsAddress: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.bMapOrderDetailsAddress, addressMarkers) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        addressMarkers.resources.getResourceName(
                            R.id.bMapOrderDetailsAddress
                        )
                    )
                )
        // Left as View, with no cast, so a view of any class satisfies this ID.
        val bMapOrderDetailsLayout: View = ViewBindingUtils.findChildViewById(R.id.bMapOrderDetailsLayout, addressMarkers)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    addressMarkers.resources.getResourceName(
                        R.id.bMapOrderDetailsLayout
                    )
                )
            )
        val bMapOrderDetailsProgress: ProgressBar =
            ViewBindingUtils.findChildViewById(R.id.bMapOrderDetailsProgress, addressMarkers) as ProgressBar?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        addressMarkers.resources.getResourceName(
                            R.id.bMapOrderDetailsProgress
                        )
                    )
                )
        val bMapOrderDetailsStatus: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.bMapOrderDetailsStatus, addressMarkers) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        addressMarkers.resources.getResourceName(
                            R.id.bMapOrderDetailsStatus
                        )
                    )
                )
        // Only checked for presence, not kept in the binding.
        ViewBindingUtils.findChildViewById(R.id.bMapOrderPhotoCircleImageView, addressMarkers) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    addressMarkers.resources.getResourceName(
                        R.id.bMapOrderPhotoCircleImageView
                    )
                )
            )
        // addressMarkers must be a FrameLayout in the layout, or this cast throws
        // ClassCastException. The four views found inside it fill the binding in the constructor's
        // order.
        val topPanelBinding = TopPanelBinding(
            addressMarkers as FrameLayout,
            bMapOrderDetailsAddress,
            bMapOrderDetailsLayout,
            bMapOrderDetailsProgress,
            bMapOrderDetailsStatus
        )

        // Both this barrier and the top barrier are kept because onViewCreated merges their layout
        // changes with the map's.
        val bottomBarrier: Barrier = ViewBindingUtils.findChildViewById(R.id.bottomBarrier, root) as Barrier?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.bottomBarrier
                    )
                )
            )
        // Checked for presence only, like the other lookups whose result is not assigned.
        ViewBindingUtils.findChildViewById(R.id.addressButtonBarrier, root) as Barrier?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.addressButtonBarrier
                    )
                )
            )
        // Each of the next seven views, from addressEditFrame to addressPickerPinButton, receives
        // its own ButtonClickListener in onViewCreated.
        val addressEditFrame: CardView = ViewBindingUtils.findChildViewById(R.id.addressEditFrame, root) as CardView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.addressEditFrame
                    )
                )
            )
        val addressEditPlusCity: AppCompatButton =
            ViewBindingUtils.findChildViewById(R.id.addressEditPlusCity, root) as AppCompatButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            R.id.addressEditPlusCity
                        )
                    )
                )
        val addressEditPlusStreet: AppCompatButton =
            ViewBindingUtils.findChildViewById(R.id.addressEditPlusStreet, root) as AppCompatButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            R.id.addressEditPlusStreet
                        )
                    )
                )
        val addressEditSearchFrame: CardView =
            ViewBindingUtils.findChildViewById(R.id.addressEditSearchFrame, root) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            R.id.addressEditSearchFrame
                        )
                    )
                )
        val addressListFrame: CardView = ViewBindingUtils.findChildViewById(R.id.addressListFrame, root) as CardView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.addressListFrame
                    )
                )
            )
        val addressPickerAddress: AppCompatButton =
            ViewBindingUtils.findChildViewById(R.id.addressPickerAddress, root) as AppCompatButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            R.id.addressPickerAddress
                        )
                    )
                )
        val addressPickerPinButton: AppCompatButton =
            ViewBindingUtils.findChildViewById(R.id.addressPickerPinButton, root) as AppCompatButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            R.id.addressPickerPinButton
                        )
                    )
                )
        // Cast to Barrier, so a view of another type under this ID throws ClassCastException here.
        ViewBindingUtils.findChildViewById(R.id.addressPickerPinFrame, root) as Barrier?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.addressPickerPinFrame
                    )
                )
            )
        // Taken as View here and cast to FrameLayout only when its binding is built below, so a
        // panel of another class fails at that cast rather than at this lookup.
        val bMapOrderActions: View = ViewBindingUtils.findChildViewById(R.id.bMapOrderActions, root)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.bMapOrderActions
                    )
                )
            )
        val buttonFree: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.buttonFree, bMapOrderActions) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapOrderActions.resources.getResourceName(
                            R.id.buttonFree
                        )
                    )
                )
        val buttonPlus5: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.buttonPlus5, bMapOrderActions) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapOrderActions.resources.getResourceName(
                            R.id.buttonPlus5
                        )
                    )
                )
        val buttonVip: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.buttonVip, bMapOrderActions) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapOrderActions.resources.getResourceName(
                            R.id.buttonVip
                        )
                    )
                )
        val bottomPanelBinding = BottomPanelBinding(
            bMapOrderActions as FrameLayout,
            buttonFree,
            buttonPlus5,
            buttonVip,
            3
        )

        val bMapOrderExtras: View = ViewBindingUtils.findChildViewById(R.id.bMapOrderExtras, root)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.bMapOrderExtras
                    )
                )
            )
        val extrasDone: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.extrasDone, bMapOrderExtras) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapOrderExtras.resources.getResourceName(
                            R.id.extrasDone
                        )
                    )
                )
        val extrasValues: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.extrasValues, bMapOrderExtras) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapOrderExtras.resources.getResourceName(
                            R.id.extrasValues
                        )
                    )
                )
        val extrasView: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.extrasView, bMapOrderExtras) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapOrderExtras.resources.getResourceName(
                            R.id.extrasView
                        )
                    )
                )
        val extrasList: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.extrasList, bMapOrderExtras) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapOrderExtras.resources.getResourceName(
                            R.id.extrasList
                        )
                    )
                )
        val extrasAnimator: FrameLayout =
            ViewBindingUtils.findChildViewById(R.id.extrasAnimator, bMapOrderExtras) as FrameLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapOrderExtras.resources.getResourceName(
                            R.id.extrasAnimator
                        )
                    )
                )
        val extrasRecycler: RecyclerView =
            ViewBindingUtils.findChildViewById(R.id.extrasRecycler, bMapOrderExtras) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapOrderExtras.resources.getResourceName(
                            R.id.extrasRecycler
                        )
                    )
                )
        val listBinding = ListBinding(
            bMapOrderExtras as FrameLayout,
            extrasDone,
            extrasValues,
            extrasView,
            extrasList,
            extrasAnimator,
            extrasRecycler
        )

        val bMapOrderForm: View = ViewBindingUtils.findChildViewById(R.id.bMapOrderForm, root)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.bMapOrderForm
                    )
                )
            )
        val formDivider: View = ViewBindingUtils.findChildViewById(R.id.formDivider, bMapOrderForm)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    bMapOrderForm.resources.getResourceName(
                        R.id.formDivider
                    )
                )
            )
        val formTitle: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.formTitle, bMapOrderForm) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapOrderForm.resources.getResourceName(
                            R.id.formTitle
                        )
                    )
                )
        val formContainer: LinearLayoutCompat =
            ViewBindingUtils.findChildViewById(R.id.formContainer, bMapOrderForm) as LinearLayoutCompat?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapOrderForm.resources.getResourceName(
                            R.id.formContainer
                        )
                    )
                )
        // The form panel reuses BottomPanelBinding, with its divider, title and container in the
        // slots that the three order buttons fill above.
        val orderFormBinding = BottomPanelBinding(
            bMapOrderForm as FrameLayout,
            formDivider,
            formTitle,
            formContainer,
            4
        )

        val bMapDriverPanel: View = ViewBindingUtils.findChildViewById(R.id.bMapDriverPanel, root)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.bMapDriverPanel
                    )
                )
            )
        // In onViewCreated the first action card gets listener 3, the second 4 and the third 2,
        // and showTripCard shows the first only when the driver has a phone.
        val driverActionFirst: CardView =
            ViewBindingUtils.findChildViewById(R.id.driverActionFirst, bMapDriverPanel) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapDriverPanel.resources.getResourceName(
                            R.id.driverActionFirst
                        )
                    )
                )
        val driverActionSecond: CardView =
            ViewBindingUtils.findChildViewById(R.id.driverActionSecond, bMapDriverPanel) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapDriverPanel.resources.getResourceName(
                            R.id.driverActionSecond
                        )
                    )
                )
        val driverActionThird: CardView =
            ViewBindingUtils.findChildViewById(R.id.driverActionThird, bMapDriverPanel) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapDriverPanel.resources.getResourceName(
                            R.id.driverActionThird
                        )
                    )
                )
        // Of the three separators only the middle one is stored. The top and bottom ones, like the
        // car icon below, must exist but cannot be reached through the binding.
        ViewBindingUtils.findChildViewById(R.id.driverSeparatorTop, bMapDriverPanel)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    bMapDriverPanel.resources.getResourceName(
                        R.id.driverSeparatorTop
                    )
                )
            )
        val driverSeparatorMiddle: View =
            ViewBindingUtils.findChildViewById(R.id.driverSeparatorMiddle, bMapDriverPanel)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapDriverPanel.resources.getResourceName(
                            R.id.driverSeparatorMiddle
                        )
                    )
                )
        ViewBindingUtils.findChildViewById(R.id.driverSeparatorBottom, bMapDriverPanel)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    bMapDriverPanel.resources.getResourceName(
                        R.id.driverSeparatorBottom
                    )
                )
            )
        ViewBindingUtils.findChildViewById(R.id.driverCarIcon, bMapDriverPanel) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    bMapDriverPanel.resources.getResourceName(
                        R.id.driverCarIcon
                    )
                )
            )
        // The layout must declare the circular image view class here; a plain ImageView under this
        // ID throws ClassCastException.
        val driverPhoto: CircleImageView =
            ViewBindingUtils.findChildViewById(R.id.driverPhoto, bMapDriverPanel) as CircleImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapDriverPanel.resources.getResourceName(
                            R.id.driverPhoto
                        )
                    )
                )
        // Cast to TextView rather than AppCompatTextView, so either class satisfies it, unlike the
        // other text views in this panel.
        val driverName: TextView =
            ViewBindingUtils.findChildViewById(R.id.driverName, bMapDriverPanel) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapDriverPanel.resources.getResourceName(
                            R.id.driverName
                        )
                    )
                )
        val driverCar: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.driverCar, bMapDriverPanel) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapDriverPanel.resources.getResourceName(
                            R.id.driverCar
                        )
                    )
                )
        val driverPlate: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.driverPlate, bMapDriverPanel) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapDriverPanel.resources.getResourceName(
                            R.id.driverPlate
                        )
                    )
                )
        val driverRating: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.driverRating, bMapDriverPanel) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapDriverPanel.resources.getResourceName(
                            R.id.driverRating
                        )
                    )
                )
        val driverStatus: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.driverStatus, bMapDriverPanel) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapDriverPanel.resources.getResourceName(
                            R.id.driverStatus
                        )
                    )
                )
        val driverTime: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.driverTime, bMapDriverPanel) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapDriverPanel.resources.getResourceName(
                            R.id.driverTime
                        )
                    )
                )
        val driverDistance: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.driverDistance, bMapDriverPanel) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapDriverPanel.resources.getResourceName(
                            R.id.driverDistance
                        )
                    )
                )
        val driverPrice: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.driverPrice, bMapDriverPanel) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapDriverPanel.resources.getResourceName(
                            R.id.driverPrice
                        )
                    )
                )
        // showTripCard later writes the name, car, plate, status and price through this binding
        // and toggles the panel's visibility.
        val driverPanelBinding = DriverPanelBinding(
            bMapDriverPanel as FrameLayout,
            driverActionFirst,
            driverActionSecond,
            driverActionThird,
            driverSeparatorMiddle,
            driverPhoto,
            driverName,
            driverCar,
            driverPlate,
            driverRating,
            driverStatus,
            driverTime,
            driverDistance,
            driverPrice
        )

        val bMapRouteDetails: View = ViewBindingUtils.findChildViewById(R.id.bMapRouteDetails, root)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.bMapRouteDetails
                    )
                )
            )
        // routeImage, routeTime and routeStart are taken as plain View, so only their presence is
        // checked, not their class.
        val imageView: View = ViewBindingUtils.findChildViewById(R.id.routeImage, bMapRouteDetails)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    bMapRouteDetails.resources.getResourceName(
                        R.id.routeImage
                    )
                )
            )
        val mtTime: View = ViewBindingUtils.findChildViewById(R.id.routeTime, bMapRouteDetails)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    bMapRouteDetails.resources.getResourceName(
                        R.id.routeTime
                    )
                )
            )
        val rStart: View = ViewBindingUtils.findChildViewById(R.id.routeStart, bMapRouteDetails)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    bMapRouteDetails.resources.getResourceName(
                        R.id.routeStart
                    )
                )
            )
        val orderPrice: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.orderPrice, bMapRouteDetails) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapRouteDetails.resources.getResourceName(
                            R.id.orderPrice
                        )
                    )
                )
        val orderStart: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.orderStart, bMapRouteDetails) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapRouteDetails.resources.getResourceName(
                            R.id.orderStart
                        )
                    )
                )
        val passengerPreferential: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.passengerPreferential, bMapRouteDetails) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapRouteDetails.resources.getResourceName(
                            R.id.passengerPreferential
                        )
                    )
                )
        val passengerTime: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.passengerTime, bMapRouteDetails) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        bMapRouteDetails.resources.getResourceName(
                            R.id.passengerTime
                        )
                    )
                )
        // The route panel is cast to CardView, while the other panels built here are cast to
        // FrameLayout, or to LinearLayoutCompat for the auto data. The layout's panel root classes
        // must match these casts.
        val routeBinding = RouteBinding(
            bMapRouteDetails as CardView,
            imageView,
            mtTime,
            rStart,
            orderPrice,
            orderStart,
            passengerPreferential,
            passengerTime,
            2
        )

        val mapAutoData: View = ViewBindingUtils.findChildViewById(R.id.mapAutoData, root)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.mapAutoData
                    )
                )
            )
        val bMapAutoData: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.bMapAutoData, mapAutoData) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        mapAutoData.resources.getResourceName(
                            R.id.bMapAutoData
                        )
                    )
                )
        // The argument order differs from the other bindings: the number comes first and the
        // container last.
        val driverBinding = DriverBinding(0, bMapAutoData, mapAutoData as LinearLayoutCompat)

        val orderStatusFrame: CardView = ViewBindingUtils.findChildViewById(R.id.orderStatusFrame, root) as CardView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.orderStatusFrame
                    )
                )
            )
        // The methods below forward onCreate from onViewCreated, onStart, onResume, onPause,
        // onStop, onSaveInstanceState, onLowMemory and onDestroy from onDestroyView to this
        // MapView. getMapAsync is called on it only after its onCreate.
        val mapView: MapView = ViewBindingUtils.findChildViewById(R.id.mapView, root) as MapView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.mapView
                    )
                )
            )

        val waypointsFrame: View = ViewBindingUtils.findChildViewById(R.id.waypointsFrame, root)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.waypointsFrame
                    )
                )
            )
        val waypointsButton: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.waypointsButton, waypointsFrame) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        waypointsFrame.resources.getResourceName(
                            R.id.waypointsButton
                        )
                    )
                )
        val waypointsText: AppCompatTextView =
            ViewBindingUtils.findChildViewById(R.id.waypointsText, waypointsFrame) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        waypointsFrame.resources.getResourceName(
                            R.id.waypointsText
                        )
                    )
                )
        val waypointsFrameBinding = WaypointsFrameBinding(
            waypointsFrame as FrameLayout,
            waypointsButton,
            waypointsText,
            2
        )

        val topBarrier: Barrier = ViewBindingUtils.findChildViewById(R.id.topBarrier, root) as Barrier?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.topBarrier
                    )
                )
            )

        // The root itself must be a ConstraintLayout. The arguments must follow the
        // CheckoutBinding constructor's order; several neighbours share a type, such as the two
        // plus buttons, so swapping them would still compile.
        val binding: CheckoutBinding = CheckoutBinding(
            root as ConstraintLayout,
            topPanelBinding,
            bottomBarrier,
            addressEditFrame,
            addressEditPlusCity,
            addressEditPlusStreet,
            addressEditSearchFrame,
            addressListFrame,
            addressPickerAddress,
            addressPickerPinButton,
            bottomPanelBinding,
            listBinding,
            orderFormBinding,
            driverPanelBinding,
            routeBinding,
            driverBinding,
            orderStatusFrame,
            mapView,
            waypointsFrameBinding,
            topBarrier
        )
        // The binding is assigned only after every lookup succeeded. If any lookup throws,
        // `binding` stays uninitialized.
        this.binding = binding

        return binding.root
    }

    /**
     * Dropping focus from the search field; called whenever the user starts dragging the map or
     * picks an order mode.
     */
    fun clearSearchFocus() {
        // clearFocus does nothing on a view that has no focus, so the callers can invoke this
        // whether or not the search field is focused.
        binding.bMapOrderExtras.searchText.clearFocus()
    }

    fun getViewModel(): MapPresenter {
        // Every call returns the same presenter instance for the fragment's lifetime. The lazy
        // belongs to the fragment, so a view recreation attaches the same presenter again.
        return viewModelDelegate.value
    }

    /**
     * The second argument wins when present. (2, null) shows 2 and (2, 3) shows 3. The original
     * `i` is still passed along.
     */
    fun setPassengerCount(i: Int, integer: Int?) {
        val num: Int = integer ?: i
        Logger.debug(logger, "setPassengerCount $num", arrayOf())
        runOnView(
            PassengerCountAction(
                this,
                num,
                i
            )
        )
    }

    fun setPaymentMethod(paymentMethod: PaymentMethod) {
        Logger.debug(logger, "setPaymentMethod ".plus(paymentMethod), arrayOf())
        runOnView(PaymentMethodUpdateAction(paymentMethod, this))
    }

    /**
     * Only the final resting target is forwarded, since onCameraMove is empty. Before the map is
     * ready this only logs and forwards nothing.
     */
    override fun onCameraIdle() {
        if (map == null) {
            Logger.warn(logger, "getTargetCameraLocation called before map is initialized", arrayOf())
        }
        val targetCameraLocation: LatLng? = map?.cameraPosition?.target
        Logger.debug(logger, "cameraIdle ".plus(targetCameraLocation), arrayOf())
        // Idle follows every camera move, including those started by moveCamera or showBounds, so
        // the presenter also hears the target of moves this class made itself.
        if (targetCameraLocation != null) getViewModel().onCameraChanged(targetCameraLocation)
    }

    override fun onCameraMove() {
    }

    /**
     * Reason 1 is GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE. Only a user drag drops the
     * stored camera target and turns auto-camera off. Moves started from code keep them.
     */
    override fun onCameraMoveStarted(reason: Int) {
        if (reason != GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) return
        cameraLocation = null
        cameraZoom = null
        cameraBounds = null
        // Undoes the setAnchoring(true) made at the end of onMapReady.
        getViewModel().setAnchoring(false)
        clearSearchFocus()
    }

    /**
     * The check is needed because onCreateView may not have completed, for example when a required
     * view was missing.
     */
    override fun onDestroyView() {
        if (::binding.isInitialized) {
            binding.mapView.onDestroy()
        }
        super.onDestroyView()
    }

    /**
     * The presenter is detached before super, while the fragment is still attached.
     */
    override fun onDetach() {
        getViewModel().detachView()
        super.onDetach()
    }

    /**
     * Unlike onDestroyView, this reads binding without an isInitialized check, so it assumes
     * onCreateView finished. The same holds for onPause, onResume, onSaveInstanceState, onStart
     * and onStop.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    /**
     * Registered in onMapReady but empty, so the end of tile loading triggers nothing.
     */
    override fun onMapLoaded() {
    }

    /**
     * Runs once the async map request from onViewCreated completes. Listeners are registered here
     * because there is no map object to attach them to earlier.
     */
    override fun onMapReady(map: GoogleMap) {
        Logger.debug(logger, "onMapReady", arrayOf())
        this.map = map
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        // With tilt, rotation and the compass disabled, the user cannot tilt or rotate the map and
        // no compass is shown.
        map.uiSettings.isTiltGesturesEnabled = false
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isCompassEnabled = false
        // Each set call replaces any listener the map already had, so running this again on the
        // same map does not stack callbacks.
        map.setOnMapLoadedCallback(this)
        map.setOnCameraIdleListener(this)
        map.setOnCameraMoveStartedListener(this)
        map.setOnCameraMoveListener(this)

        val viewModel: MapPresenter = getViewModel()
        Logger.info(viewModel.logger, "onMapReady", null, arrayOf(), 6)
        // Set before the calls below so they see the map as ready. Any location queued before the
        // map existed is applied before the first updateMap, and auto-camera is enabled last.
        viewModel.mapReady = true
        val pendingLocation = viewModel.pendingLocation
        if (pendingLocation != null) {
            // Applied only when a location was queued; a null pendingLocation goes straight on to
            // updateView.
            viewModel.applyPendingLocation()
        }
        viewModel.updateView()
        // Anchoring is turned on for each new map, after the first updateView, and is turned off
        // again by the first user drag.
        viewModel.setAnchoring(true)
    }

    /**
     * Each forwarded MapView call comes after the matching super call. Only destruction is
     * reversed, with the MapView destroyed before super.onDestroyView.
     */
    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    /**
     * MapView state is written into the same bundle that onViewCreated later passes back to
     * mapView.onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * The intent action is read on every start, not just the first. When it equals the chat
     * action, the chat opens before the presenter is marked active.
     */
    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
        val action: String? = activity?.intent?.action
        // A detached fragment has no activity, and an intent without an action gives null; both
        // skip the chat. The action is compared exactly, case included.
        if ((action != null) && action == "belveto_open_chat") {
            getViewModel().openChat()
        }
        getViewModel().setActive(true)
    }

    /**
     * Mirrors onStart: the map stops first, then the presenter is marked inactive.
     */
    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
        getViewModel().setActive(false)
    }

    /**
     * MapView needs onCreate before getMapAsync. An IllegalStateException from onCreate is logged
     * and setup continues, so the map request below is still made.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            binding.mapView.onCreate(savedInstanceState)
        } catch (e: IllegalStateException) {
            logger.error(e)
        }
        // The map arrives later through onMapReady. Until then map is null, which the
        // map-dependent methods check.
        binding.mapView.getMapAsync(this)
        val supportText: TextView = binding.bMapOrderExtras.supportText
        val string = getString(R.string.adress_support_text)

        // Fills the "number" key of the support text with "4".
        supportText.text = Patterns.format(string, MapParams.of(Pair("number", "4")))
        // Listener indices 0 through 16 are each used exactly once here. A new click target needs
        // an index ButtonClickListener handles.
        binding.addressEditSearchFrame.setOnClickListener(ButtonClickListener(this, 0))
        binding.addressListFrame.setOnClickListener(ButtonClickListener(this, 8))
        binding.mapAddressMarkers.root.setOnClickListener(ButtonClickListener(this, 9))
        binding.addressPickerPinButton.setOnClickListener(ButtonClickListener(this, 10))
        binding.addressEditPlusStreet.setOnClickListener(ButtonClickListener(this, 11))
        binding.addressPickerAddress.setOnClickListener(ButtonClickListener(this, 12))
        binding.addressEditPlusCity.setOnClickListener(ButtonClickListener(this, 13))
        binding.bMapOrderExtras.actionText.setOnClickListener(ButtonClickListener(this, 14))
        binding.bMapOrderExtras.supportText.setOnClickListener(ButtonClickListener(this, 15))
        binding.bMapOrderExtras.actionView.setOnClickListener(ButtonClickListener(this, 16))
        binding.bMapOrderExtras.searchText.setOnClickListener(ButtonClickListener(this, 1))
        binding.bMapDriverPanel.driverActionThird.setOnClickListener(ButtonClickListener(this, 2))
        binding.bMapDriverPanel.driverActionFirst.setOnClickListener(ButtonClickListener(this, 3))
        binding.bMapDriverPanel.driverActionSecond.setOnClickListener(ButtonClickListener(this, 4))
        binding.addressEditFrame.setOnClickListener(ButtonClickListener(this, 5))
        binding.bMapOrderActions.actionText.setOnClickListener(ButtonClickListener(this, 6))
        // Setting any listener makes the panel clickable, so taps on it are consumed there instead
        // of reaching views behind it.
        binding.bMapDriverPanel.root.setOnClickListener(NoOpClickListener())
        binding.mapAutoData.container.setOnClickListener(ButtonClickListener(this, 7))
        val rvOrderDetailsExtras: RecyclerView = binding.bMapOrderExtras.recycler
        // A LinearLayoutManager built from just a context lays items out vertically, one per row.
        rvOrderDetailsExtras.setLayoutManager(LinearLayoutManager(context))

        binding.bMapOrderExtras.recycler.setAdapter(adapter)
        // The list starts empty; showServices fills it later.
        adapter.setItems(emptyList())
        // Disposes any subscription left from an earlier view, so recreating the view does not
        // stack subscribers.
        layoutDisposable?.dispose()
        // Layout changes of the map and both barriers are merged and debounced. Changes at 0, 40
        // and 90 ms produce a single emission at 190 ms, once 100 ms pass with no further change.
        val merge: Observable<out Any> = Observable.merge<Any>(
            LayoutChangesObservable(
                1,
                binding.mapView
            ),
            LayoutChangesObservable(
                1,
                binding.bottomBarrier
            ),
            LayoutChangesObservable(
                1,
                binding.topBarrier
            )
        )
            .debounce(100L, TimeUnit.MILLISECONDS)

        // The subscription is also added to `disposables`, so it ends with the others as well as
        // through layoutDisposable.
        layoutDisposable = RxExtensions.subscribeSafe(
            merge,
            null,
            null,
            ErrorHandler(
                this,
                3
            ),
            null,
            27
        ).addTo(disposables)

        // The presenter is attached last, after listeners, the adapter and the map request are in
        // place, so its first calls find the views ready.
        getViewModel().attachView()
    }

    /**
     * The order description is logged only when an order is present; otherwise the log shows
     * "null".
     */
    fun onChatButtonClick() {
        val order: Order? = order
        Logger.info(
            logger,
            "onChatButtonClick order:".plus(if (order != null) order.getDescription() else null),
            null,
            arrayOf(),
            6
        )
        Analytics.logEvent("click_chat", null)
        // The same presenter call that onStart makes when the activity was opened with the chat
        // action.
        getViewModel().openChat()
    }

    fun onOrderModeButtonClick(mode: OrderMode) {
        val order: Order? = order
        Logger.info(
            logger,
            "onOrderModeButtonClick ".plus(mode).plus(" order:").plus(
                if (order != null) order.getDescription() else null
            ),
            null,
            arrayOf(),
            6
        )
        // Focus leaves the search field before the analytics event and the presenter call, just as
        // a map drag drops it.
        clearSearchFocus()
        // The event name is derived from the mode. A mode name of "x" logs "click_order_mode_x".
        Analytics.logEvent("click_order_mode_".plus(mode.getOrderModeName()), null)
        getViewModel().onOrderModeSelected(mode)
    }

    /**
     * The fixed keys "pickup" and "dropoff" let repeated calls update the same two markers. A null
     * location is passed through to setMarker unchanged.
     */
    fun setMarkers(pickup: LatLng?, dropoff: LatLng?) {
        Logger.debug(logger, "setAddressMarkers $pickup, $dropoff", arrayOf())
        // Reading pickupIcon.value and dropoffIcon.value builds each icon on the first call and
        // reuses it on every later one.
        setMarker("pickup", pickup, pickupIcon.value, 1f, 0f, false)
        setMarker("dropoff", dropoff, dropoffIcon.value, 1f, 0f, false)
    }

    fun setTarget(addressType: AddressType, orderMode: OrderMode, fullAddress: Place?) {
        Logger.debug(
            logger,
            "setAddressPicker $addressType,$orderMode,$fullAddress",
            arrayOf()
        )
        runOnView(
            AddressPickerAction(
                fullAddress,
                this,
                addressType,
                orderMode,
                3
            )
        )
    }

    fun setAddresses(fullAddress: Place?, fullAddress2: Place?) {
        Logger.debug(logger, "setAddresses ".plus(fullAddress).plus(",").plus(fullAddress2), arrayOf())
        runOnView(
            MapUpdateAction(
                fullAddress,
                4,
                fullAddress2,
                this
            )
        )
    }

    /**
     * Sets a point target and clears bounds, so the camera centres on `location`. A null zoom is
     * stored as null.
     */
    fun moveCamera(location: LatLng, zoom: Float?) {
        Logger.debug(logger, "setCameraLocation $location, $zoom", arrayOf())
        cameraLocation = location
        cameraZoom = zoom
        cameraBounds = null
        updateCameraLocation(true)
    }

    /**
     * Null entries are dropped. [A, null, B] gives bounds spanning A and B. An empty or all-null
     * list returns before touching the camera state, and LatLngBounds.Builder.build would throw
     * with no points included.
     */
    fun showBounds(locations: List<LatLng?>) {
        Logger.debug(logger, "setCameraLocation $locations", arrayOf())
        val filterNotNull: List<LatLng> = locations.filterNotNull()
        if (filterNotNull.isEmpty()) return
        val builder: LatLngBounds.Builder = LatLngBounds.builder()
        // For longitude, include extends the bounds the shorter way round the globe. Points at 170
        // and -170 degrees give bounds 20 degrees wide across the 180th meridian, not 340 degrees
        // wide.
        for (lng in filterNotNull) {
            builder.include(lng)
        }
        cameraLocation = null
        cameraZoom = null
        // A single point gives bounds whose two corners are both that point.
        cameraBounds = builder.build()
        updateCameraLocation(true)
    }

    /**
     * Returns without queuing anything when the map is not ready, so candidates sent before
     * onMapReady are not shown.
     */
    fun showCandidates(candidates: List<Candidate>) {
        val map: GoogleMap? = this.map
        if (map == null) {
            Logger.warn(logger, "setCandidateMarkers called before map is initialized", arrayOf())
            return
        }
        runOnView(
            MapUpdateAction(
                candidates,
                5,
                this,
                map
            )
        )
    }

    fun setExtras(list: List<Any>?) {
        Logger.debug(logger, "setExtras $list", arrayOf())
        runOnView(SwitchLambda(25, this, list))
    }

    /**
     * The missing-map warning does not stop the call. The update action receives `map` as it is,
     * possibly null, together with the existing marker stored under `key`. `rotation` is the bearing,
     * per the log text.
     */
    fun setMarker(key: String?, location: LatLng?, icon: BitmapDescriptor?, anchorV: Float, rotation: Float, flat: Boolean) {
        Logger.verbose(logger, "setMarker $key, location:$location, bearing:$rotation", arrayOf())
        val map: GoogleMap? = this.map
        if (map == null) {
            Logger.warn(logger, "setMarker ".plus(key).plus(" called before map is initialized"), arrayOf())
        }

        // markers.get(key) is evaluated now, when the action is built, not when runOnView runs it.
        // The action therefore gets the marker stored under key at call time, even if runOnView
        // runs it later. A null key is allowed, since the map's keys are nullable.
        runOnView(
            MarkerUpdateAction(
                map,
                location,
                this,
                key,
                markers.get(key),
                anchorV,
                icon,
                rotation,
                flat
            )
        )
    }

    fun setNote(fullAddress: String?, integer: Int?) {
        Logger.debug(logger, "setNote ".plus(fullAddress), arrayOf())
        runOnView(
            MapUpdateAction(
                this,
                6,
                fullAddress,
                integer
            )
        )
    }

    /**
     * Returns silently when the view is gone. When the view exists but the map is not ready, it
     * only logs. `animate` is forwarded to the camera task unchanged.
     */
    fun updateCameraLocation(animate: Boolean) {
        // moveCamera and showBounds update the camera fields before calling this, so with no view
        // the target stays stored but nothing is scheduled to apply it.
        val rootView: View = getView() ?: return
        val map: GoogleMap? = this.map
        if (map != null) {
            runOnView(
                CameraUpdateTask(
                    this,
                    map,
                    rootView,
                    animate
                )
            )
            return
        }
        Logger.warn(logger, "updateCameraLocation called before map is initialized", arrayOf())
    }

    /** The map screen under the names its presenter and click handlers use. */
    val presenter: MapPresenter
        get() = getViewModel()
    val currentOrder: Order?
        get() = order
    val googleMap: GoogleMap?
        get() = map
    /**
     * Writing cameraTarget changes only cameraLocation. Unlike moveCamera, it neither clears
     * cameraZoom or cameraBounds nor moves the camera.
     */
    var cameraTarget: LatLng?
        get() = cameraLocation
        set(value) {
            cameraLocation = value
        }

    /** The presenter follows this fragment's lifecycle. */
    val lifecycleEvents: LifecycleOwner
        get() = this
    var updatesSubscription: Disposable? = null

    fun createMarkerIcon(icon: MarkerIcon): BitmapDescriptor = createMarkerIcon(this, icon)

    /**
     * The one way to choose animate; moveCamera and showBounds always pass true.
     */
    fun applyCamera(animate: Boolean) = updateCameraLocation(animate)

    /** Closes what is open over the map before a button acts: the search field's focus. */
    fun dismissPopups() = clearSearchFocus()

    /** The cards that one presenter update shows or hides change together, animated. */
    fun beginUpdate() {
        // Only view changes made after the transition begins and before the next layout pass are
        // animated; changes made earlier are applied without animation.
        runOnView { TransitionManager.beginDelayedTransition(binding.root) }
    }

    fun showModeUnavailable(show: Boolean) {
        // isVisible = false sets GONE rather than INVISIBLE, so a hidden card also gives up its
        // space in the ConstraintLayout. The same holds for the other isVisible setters below.
        binding.waypointsFrame.root.isVisible = show
    }

    fun showHelloCard(show: Boolean, mode: OrderMode) {
        // Both card methods use the same binder, index 0 for the hello card and 1 for the mode
        // buttons, and run it at once through invoke rather than runOnView.
        CardModeBinder(this, show, mode, 0).invoke()
    }

    fun showOrderModeButtons(show: Boolean, mode: OrderMode) {
        CardModeBinder(this, show, mode, 1).invoke()
    }

    fun showOrderCard(show: Boolean) {
        // showOrderCard toggles the bMapOrderExtras panel and showSearchCard the bMapOrderForm
        // panel, both directly rather than through runOnView.
        binding.bMapOrderExtras.root.isVisible = show
    }

    fun showSearchCard(show: Boolean) {
        binding.bMapOrderForm.root.isVisible = show
    }

    /** The services of the order card; [selected] is marked. */
    fun showServices(services: List<Service>, selected: Service?) {
        // selectedId is stored before setItems, so rows bound from the new list already see it; a
        // null selected stores null.
        adapter.selectedId = selected?.id
        adapter.setItems(services)
    }

    fun setPrice(price: String?) {
        Logger.debug(logger, "setPrice $price", arrayOf())
        // A null price clears the text instead of leaving the previous price shown.
        runOnView { binding.bMapDriverPanel.driverPrice.text = price ?: "" }
    }

    /** The driver's panel: driver, car, plate, status and price of the assigned order. */
    fun showTripCard(order: Order) {
        val panel = binding.bMapDriverPanel
        // A null driver or car, or a null field, becomes an empty string, so text from an earlier
        // order is cleared rather than left behind.
        panel.driverName.text = order.driver?.displayName() ?: ""
        panel.driverCar.text = order.car?.model ?: ""
        panel.driverPlate.text = order.car?.plateNumber ?: ""
        // Only RIDE selects the driving text; every other status shows the arriving text.
        panel.driverStatus.setText(
            if (order.status == OrderStatus.RIDE) R.string.map_driver_driving else R.string.map_driver_arriving
        )
        panel.driverPrice.text = order.price ?: ""
        // The call action needs the driver's phone.
        panel.driverActionFirst.isVisible = order.driver?.phone != null
        panel.root.isVisible = true
    }

    fun hideTripCard() {
        binding.bMapDriverPanel.root.isVisible = false
    }

    fun setContinueButtonText(textRes: Int?) {
        SwitchLambda(24, textRes, this).invoke()
    }

    /** Taps on the address card choose which address to pick; replaces the previous subscription. */
    fun subscribeAddressClicks(clicks: Observable<AddressType>) {
        // Disposing first means that at most one address-click subscription is live through this
        // field.
        addressClickDisposable?.dispose()
        // An error is only logged, and it ends the stream, so no more clicks arrive until this
        // method is called again with a new observable.
        addressClickDisposable = clicks.subscribe(
            { getViewModel().chooseAddress(it) },
            { Logger.warn(logger, "addressClicks error $it", arrayOf()) }
        ).addTo(disposables)
    }

    /** Draws the route (an encoded polyline) in place of the previous one; null removes it. */
    fun drawPolyline(map: GoogleMap?, polyline: String?) {
        routePolyline?.remove()
        routePolyline = null
        // An empty string is handled like null: the previous line is already removed and nothing
        // new is drawn. The same happens when map is null.
        if (map == null || polyline.isNullOrEmpty()) return
        // The width is 4 dp converted to pixels, so at a density of 2.0 the line is 8 pixels wide.
        routePolyline = map.addPolyline(
            PolylineOptions()
                .addAll(decodePolyline(polyline))
                .color(ContextCompat.getColor(requireContext(), R.color.map_route))
                .width(resources.displayMetrics.density * 4f)
        )
    }

    /**
     * A yes/no dialog, shown when subscribed; emits true for the positive button, false for the
     * negative one or a dismissal.
     */
    fun showConfirmDialog(
        logger: Logger,
        tag: String,
        titleRes: Int? = null,
        message: String? = null,
        positiveRes: Int,
        negativeRes: Int? = null
    ): Single<Boolean> = Single.create { emitter ->
        logger.info("showDialog $tag")
        // This body runs on each subscription, not when the method is called, so subscribing twice
        // shows two dialogs. If the fragment is detached, requireContext throws, and Single.create
        // delivers that exception through onError.
        val builder = AlertDialog.Builder(requireContext())
        if (titleRes != null) builder.setTitle(titleRes)
        if (message != null) builder.setMessage(message)
        // Only the first signal counts, because a Single emitter ignores signals after it has
        // completed. A button tap dismisses the dialog without firing the cancel listener.
        builder.setPositiveButton(positiveRes) { _, _ -> emitter.onSuccess(true) }
        // With no negativeRes the dialog has a single button, and back or any other cancel still
        // yields false through the cancel listener.
        if (negativeRes != null) builder.setNegativeButton(negativeRes) { _, _ -> emitter.onSuccess(false) }
        builder.setOnCancelListener { emitter.onSuccess(false) }
        // show both creates and displays the dialog; the returned dialog is kept only so that
        // disposal can dismiss it.
        val dialog = builder.show()
        // Disposing the subscription dismisses the dialog, so clearing the disposables it was
        // added to also closes it.
        emitter.setCancellable { dialog.dismiss() }
    }

    /** Cancels the order when the user confirms. */
    fun awaitCancelConfirmation(confirmation: Single<Boolean>) {
        // The dialog itself appears only now: a Single from showConfirmDialog shows it when this
        // subscribes.
        confirmation.subscribe(
            { confirmed ->
                logger.info("cancelOrderConfirmation $confirmed")
                // A false answer, from the negative button or a cancel, leaves the order as it is.
                if (confirmed) getViewModel().cancelOrder()
            },
            { Logger.warn(logger, "cancelOrderConfirmation error $it", arrayOf()) }
        ).addTo(disposables)
    }

    /** Once the user has read that the order was cancelled, the screen starts over. */
    fun awaitOrderCancelledDialog(dialog: Single<Boolean>, reason: String?) {
        dialog.subscribe(
            { answer ->
                logger.info("orderCancelledDialog $answer reason:$reason")
                // resetOrder runs for either answer; the answer is only logged.
                getViewModel().resetOrder()
            },
            { Logger.warn(logger, "orderCancelledDialog error $it", arrayOf()) }
        ).addTo(disposables)
    }

    /**
     * For an added, resumed fragment with a view but no map yet, it returns added:true
     * resumed:true view:true map:false.
     */
    fun describeState(): String =
        "added:$isAdded resumed:$isResumed view:${view != null} map:${map != null}"

    fun openStorePage() {
        MarkerIconAction<Unit>(this, 5).invoke()
    }

    /** Shows a failed request with its retry and cancel choices. */
    override fun handleError(tag: String, error: Throwable, retry: () -> Unit, cancel: () -> Unit) {
        Logger.warn(logger, "handleError $tag $error", arrayOf())
        // Back or another cancel runs cancel as well, so leaving the dialog without tapping a
        // button still calls one of the two callbacks.
        runOnView {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.map_error_title)
                .setMessage(error.message ?: error.toString())
                .setPositiveButton(R.string.map_error_retry) { _, _ -> retry() }
                .setNegativeButton(R.string.map_error_cancel) { _, _ -> cancel() }
                .setOnCancelListener { cancel() }
                .show()
        }
    }

    /** Decodes Google's encoded polyline format (5-digit precision) into points. */
    private fun decodePolyline(encoded: String): List<LatLng> {
        // Each character, minus 63, carries a 5-bit chunk plus a continuation bit. A chain of
        // chunks makes one signed value. Values are deltas from the previous point, in units of
        // 0.00001 degree.
        val points = ArrayList<LatLng>()
        // index walks the string once and is shared by both coordinates of every point.
        var index = 0
        var lat = 0
        var lng = 0
        // Worked case for the input A@: A is 65, and minus 63 gives 2, which is below 0x20, so the
        // chunk ends with result 2. It is even, so the latitude delta is 2 shr 1 = 1. Then @ is
        // 64, giving 1, which is odd, so the longitude delta is (1 shr 1).inv() = -1. The loop
        // ends with one point at 0.00001, -0.00001.
        while (index < encoded.length) {
            // Each point takes two passes: the first adds to lat and the second to lng.
            for (coordinate in 0..1) {
                var result = 0
                var shift = 0
                var b: Int
                do {
                    b = encoded[index++].code - 63
                    // Chunks arrive least significant first; the low 5 bits of each are placed 5
                    // bits above those of the chunk before.
                    result = result or ((b and 0x1f) shl shift)
                    shift += 5
                } while (b >= 0x20 && index < encoded.length)
                // The lowest bit carries the sign. An even result halves to a positive delta; an
                // odd one is inverted after halving, so 3 gives (3 shr 1).inv() = -2.
                val delta = if (result and 1 != 0) (result shr 1).inv() else result shr 1
                if (coordinate == 0) lat += delta else lng += delta
            }
            // lat and lng hold running totals, so only the first point is absolute; a total of
            // 1234567 becomes 12.34567 degrees.
            points.add(LatLng(lat / 1e5, lng / 1e5))
        }
        return points
    }

    /**
     * The icon lazies are declared without initializers above, so they must be assigned here.
     * Their values are built only on first access.
     */
    init {
        // Created but never read.
        lazy(MarkerIconAction<BitmapDescriptor?>(this, 1))
        pickupIcon = lazy(MarkerIconAction(this, 3))
        dropoffIcon = lazy(MarkerIconAction(this, 2))
    }
}
