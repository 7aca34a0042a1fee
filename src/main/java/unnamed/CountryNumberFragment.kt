/*
 * Shows a searchable list of countries and hands the one the user taps back to the previous screen
 * as a fragment result. onCreateView builds the binding by hand from the inflated layout, and
 * onViewCreated wires the toolbar, the search field and the list. Every change of the search text
 * refilters the full country list and replaces the adapter's data. A tap goes through the adapter
 * to countryCodeSelected, which posts the result and navigates back.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belveto.passenger.R
import io.reactivex.rxkotlin.addTo

class CountryNumberFragment : BaseFragment("CountryNumberFragment") {

    /**
     * The adapter calls countryCodeSelected on this fragment when a row is tapped.
     */
    val countryAdapter = RecordAdapter(
        CountryCodeSelectedReference(
            1,
            this,
            CountryNumberFragment::class.java,
            "countryCodeSelected",
            "countryCodeSelected(Lcom/belveto/passenger/data/model/CountryItem;)V",
            0,
        ),
        0,
    )

    /**
     * Assigned in onCreateView and used from onViewCreated onward, so reading it earlier throws.
     */
    lateinit var binding: CountryNumberBinding

    companion object {
        const val DEFAULT_MODE = 0

        /** The fragment result that carries the chosen country's region code under [REGION]. */
        const val RESULT_KEY = "countryCode"
        const val REGION = "region"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_country_number, container, false)
        // Tracks the id of the child view being looked up, for the error message if it is missing
        var missingId = R.id.app_bar
        val toolbarView = ViewBindingUtils.findChildViewById(R.id.app_bar, root)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.bind(toolbarView)
            missingId = R.id.search_input
            val searchInput = ViewBindingUtils.findChildViewById(R.id.search_input, root) as AppCompatEditText?
            if (searchInput != null) {
                missingId = R.id.recycler_view
                val recycler = ViewBindingUtils.findChildViewById(R.id.recycler_view, root) as RecyclerView?
                if (recycler != null) {
                    missingId = R.id.divider
                    val divider = ViewBindingUtils.findChildViewById(R.id.divider, root)
                    if (divider != null) {
                        binding = CountryNumberBinding(
                            root as ConstraintLayout,
                            toolbar,
                            searchInput,
                            recycler,
                            divider,
                            0,
                        )
                        return binding.root
                    }
                }
            }
        }
        // Each lookup updates missingId before it runs, so the message names the first view that
        // is absent. For example, a missing search field gives a message ending in
        // id/search_input.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.titleTv.text = getString(R.string.new2_login_country)
        binding.toolbar.actionIv.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.searchInput.showKeyboardDelay()
        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener())
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = countryAdapter

        // The list is loaded once and every query filters this same full list, so results never
        // narrow cumulatively from one query to the next.
        val data = ISOCountryUtils.countryList()
        // The subscription is added to the base fragment's disposables, so it is released along
        // with them.
        RxExtensions.textChanges(binding.searchInput)
            .subscribe { s ->
                val text = s.toString()
                // Case-insensitive substring match on either name or namePhone. Typing ger keeps
                // Germany, and an empty query keeps every country.
                val countries = data
                    .asSequence()
                    .filter { country ->
                        country.name.contains(text, true) || country.namePhone.contains(text, true)
                    }
                    .toList()
                countryAdapter.setData(countries)
            }
            .addTo(disposables)
    }

    /** Hands the tapped country to the phone-login screen and goes back to it. */
    fun countryCodeSelected(item: NamedItem) {
        logger.info("countryCodeSelected $item")
        hideKeyboard()
        // The result is set before going back, so the listener on the previous screen receives the
        // region code.
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(REGION to item.regionCode))
        activity?.onBackPressed()
    }
}
