package unnamed

/** What the company presenter asks of its screen besides the list (SwitchLambda 20 and 21). */
interface CompanyListContract {
    fun showProgress(visible: Boolean)
}
