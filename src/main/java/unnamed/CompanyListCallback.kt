package unnamed

import com.belveto.passenger.R

/** The company request's callbacks: kind 0 shows the companies (or the empty-list text), kind 1 shows the progress, any other kind hides it. */
class CompanyListCallback(private val presenter: CompanyListPresenter, private val kind: Int) :
    (Any?) -> Unit, () -> Unit {

    override fun invoke() = invoke(null)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val companies = value as List<*>
                presenter.logger.info("companies ${companies.size}")
                val view = presenter.view as CompanyListView
                SwitchLambda(20, view, companies).invoke()
                SwitchLambda(21, if (companies.isEmpty()) R.string.companies_empty else null, view).invoke()
            }
            1 -> presenter.view.showProgress(true)
            else -> presenter.view.showProgress(false)
        }
    }
}
