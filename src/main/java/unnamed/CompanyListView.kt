/*
 * Reads a Location from the fragment arguments in onCreate and builds the presenter with it. It
 * then inflates the binding in onCreateView and wires the toolbar and the list in onViewCreated.
 * The presenter reports loading through showProgress. A tap on a row goes from CompanyAdapter to
 * onCompanySelected, which stores the company and ends the screen with it as the result.
 */
package unnamed

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.belveto.passenger.R

/** The company picker: the companies that serve the location given in the argument "location". */
class CompanyListView : BaseFragment("CompanyListFragment"), CompanyListContract {

    val presenterContext: LifecycleOwner get() = this

    /**
     * Created with the fragment, so the bound row callback exists before any view does.
     */
    val adapter = CompanyAdapter(::onCompanySelected, 0)

    lateinit var binding: CompanyListBinding

    lateinit var presenter: CompanyListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val location = requireArguments().getParcelable<Location>("location")
            ?: throw IllegalArgumentException("no location")
        presenter = CompanyListPresenter(this, location)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must be assigned here, because onViewCreated and showProgress read binding afterwards.
        binding = CompanyListBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.titleTv.text = getString(R.string.companies_title)
        // The toolbar's action icon acts as the back button.
        binding.toolbar.actionIv.setOnClickListener { activity?.onBackPressed() }
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
    }

    override fun showProgress(visible: Boolean) {
        runOnView { binding.progress.setVisible(visible) }
    }

    fun onCompanySelected(company: Company) {
        logger.info("onCompanySelected ${company.id}")
        AppPreferences.saveCompany(company)
        finishWithResult(company)
    }
}
