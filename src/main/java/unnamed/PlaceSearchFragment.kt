/*
 * Screen for choosing pickup and dropoff places by typing into two fields. Focusing a field clears
 * it and records its address type. Text changes become PlaceSearch values pushed to the
 * presenter's querySubject, and results come back through placeResultsObservable into the adapter.
 * Picking a row ends the screen with that selection. onCreateView must build binding before
 * onViewCreated wires the listeners and starts the presenter, and onDestroyView stops the
 * presenter again.
 */
package unnamed

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belveto.passenger.R

class PlaceSearchFragment : BaseFragment("PlaceFragment"), PlaceSearchView {

    companion object {
        /**
         * An unfocused field yields an empty term, so only text in the focused field is sent as a
         * search term; a PlaceSearch is emitted in both cases.
         */
        fun dispatchTextChange(
            fragment: PlaceSearchFragment,
            addressType: AddressType,
            field: AppCompatEditText
        ) {
            // Only a focused field contributes its text as search term.
            val term = when {
                field.isFocused -> field.text.toString()
                else -> ""
            }

            Logger.debug(fragment.logger, "onInputFieldTextChange addressType:$addressType, term:$term")

            val placeSearch = PlaceSearch(addressType, term)

            // The first access to viewModel here creates the presenter through its lazy
            // initializer.
            fragment.viewModel.querySubject.onNext(placeSearch)
        }
    }

    // region UI

    private var currentAddressType: AddressType? = null

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PlaceSearchBinding

    private val adapter = RecordAdapter(::onAddressSelected)

    /** The rows found for the current search term; the list shows them. */
    override val placeResultsObservable = MutableLiveData<List<AddressSelection>>().also {
        // Observed with the fragment as owner, so results reach the adapter only while the
        // fragment is at least STARTED.
        it.observe(this) { results -> adapter.setData(results) }
    }

    // endregion UI

    // region Args

    private val addressType by args<AddressType>()

    private val orderMode by args<OrderMode>()

    /**
     * Read from the fragment arguments; pickup and dropoff may be absent, and then the fields fall
     * back to titles from orderMode.
     */
    val pickup: Place? by args()

    val dropoff: Place? by args()

    private val location: Location? by args()

    // endregion Args

    // region ViewModel

    private val viewModel: PlacePresenter by lazy { PlacePresenter(this, location) }

    // endregion ViewModel

    /** The lifecycle the presenter follows. */
    val presenterScope: LifecycleOwner get() = this

    /** A row was picked: it goes back to the map screen, which opened this one for it. */
    fun onAddressSelected(selection: AddressSelection) {
        Logger.debug(logger, "onAddressSelected $selection")
        finishWithResult(selection)
    }

    /**
     * On focus the field is cleared and its type is stored, so the user types a fresh term; on
     * losing focus it shows the chosen place name again, or no text when place is null.
     */
    fun handleFocusChange(
        field: AppCompatEditText,
        addressType: AddressType,
        place: Place?,
        hasFocus: Boolean
    ) {
        Logger.debug(logger, "inputFieldFocusChanged addressType:$addressType, hasFocus:$hasFocus")

        when {
            hasFocus -> {
                Logger.debug(logger, "addressType:$addressType")
                currentAddressType = addressType
                field.setText("")
            }

            else -> field.setText(place?.name)
        }
    }

    // region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_place, container, false)

        // Look up every required child view; the first one missing is reported by its resource name.
        var missingId = R.id.icon_leading
        // Runs once; a null lookup breaks out with missingId naming that view. The label and
        // guideline views are only checked for presence and are not kept in the binding.
        bind@ do {
            val leadingIcon = ViewFinder.find(R.id.icon_leading, view) as AppCompatImageView? ?: break@bind
            missingId = R.id.separator
            val separator = ViewFinder.find(R.id.separator, view) ?: break@bind
            missingId = R.id.text_pickup_label
            ViewFinder.find(R.id.text_pickup_label, view) as AppCompatTextView? ?: break@bind
            missingId = R.id.text_dropoff_label
            ViewFinder.find(R.id.text_dropoff_label, view) as AppCompatTextView? ?: break@bind
            missingId = R.id.edit_dropoff
            val dropoffField = ViewFinder.find(R.id.edit_dropoff, view) as AppCompatEditText? ?: break@bind
            missingId = R.id.guideline
            ViewFinder.find(R.id.guideline, view) as Guideline? ?: break@bind
            missingId = R.id.icon_trailing
            val trailingIcon = ViewFinder.find(R.id.icon_trailing, view) as AppCompatImageView? ?: break@bind
            missingId = R.id.edit_pickup
            val pickupField = ViewFinder.find(R.id.edit_pickup, view) as AppCompatEditText? ?: break@bind
            missingId = R.id.recycler_view
            val recyclerView = ViewFinder.find(R.id.recycler_view, view) as RecyclerView? ?: break@bind
            missingId = R.id.card_search
            val card = ViewFinder.find(R.id.card_search, view) as CardView? ?: break@bind

            // The inflated root must be a ConstraintLayout, or the cast throws.
            binding = PlaceSearchBinding(
                view as ConstraintLayout,
                leadingIcon,
                separator,
                dropoffField,
                trailingIcon,
                pickupField,
                recyclerView,
                card
            )

            return binding.root
        } while (false)

        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Subscriptions are cleared and the presenter is stopped before the view goes away.
        clearSubscriptions()
        viewModel.onStop()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // Index 0 is used for pickup and 1 for dropoff across the focus, text and click listeners.
        binding.pickupField.onFocusChangeListener = PlaceFocusListener(this, 0)
        binding.dropoffField.onFocusChangeListener = PlaceFocusListener(this, 1)

        binding.pickupField.addTextChangedListener(PlaceTextWatcher(this, 0))
        binding.dropoffField.addTextChangedListener(PlaceTextWatcher(this, 1))

        binding.leadingIcon.setOnClickListener(PlaceClickListener(this, 0))
        binding.trailingIcon.setOnClickListener(PlaceClickListener(this, 1))

        pickup?.let { binding.pickupField.hint = it.name } ?: binding.pickupField.setHint(orderMode.pickupTitleRes)
        dropoff?.let { binding.dropoffField.hint = it.name } ?: binding.dropoffField.setHint(orderMode.dropoffTitleRes)

        // The field not being edited shows its place name. The edited one stays empty so its hint
        // shows, and it takes focus with the keyboard.
        if (addressType.isPickup) {
            binding.dropoffField.setText(dropoff?.name)
            binding.pickupField.focusAndShowKeyboard()
        } else {
            binding.pickupField.setText(pickup?.name)
            binding.dropoffField.focusAndShowKeyboard()
        }

        // Started last, after every listener and the adapter are in place.
        viewModel.onStart()
    }

    // endregion Lifecycle

}
