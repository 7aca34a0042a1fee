package unnamed

import com.belveto.passenger.R

/** The company request failed: the list stays empty and says so. */
class CompanyListErrorCallback(private val presenter: CompanyListPresenter, private val kind: Int) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        presenter.logger.error("getCompanies", e)
        SwitchLambda(21, R.string.companies_error, presenter.view as CompanyListView).invoke()
    }
}
