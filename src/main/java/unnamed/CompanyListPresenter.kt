/*
 * Loads the companies near a fixed location each time the presenter starts. It builds a
 * CompaniesQuery from the location's latitude and longitude and runs it through the API client as
 * a single network response. It then maps the result with the companies mapper and hands success,
 * error and the two other outcomes to list callbacks. The subscription is added to the presenter's
 * disposables.
 */
package unnamed

import android.location.Location
import com.apollographql.apollo3.api.Mutation
import io.reactivex.rxkotlin.addTo

class CompanyListPresenter(
    view: CompanyListView,
    val location: Location,
) : BasePresenter("CompanyListPresenter", view.presenterContext) {

    val view: CompanyListContract = view

    private val companyService: CompanyService by lazy(CompanyListProviders.COMPANY_SERVICE)

    override fun onStart() {
        super.onStart()
        loadCompanies()
    }

    fun loadCompanies() {
        // The casts require the lazily provided service and its API to be the concrete Impl types;
        // any other implementation makes them throw ClassCastException.
        val service = companyService as CompanyServiceImpl
        val location = this.location
        service.logger.debug("getCompanies $location")
        val api = service.companyApiLazy.value as CompanyApiImpl
        val query = CompaniesQuery(location.latitude, location.longitude)
        val client = api.client()
        // Mutations and queries go through different client calls
        val operation: Any = query
        val observable = if (operation is Mutation<*>) {
            rxCall(client.mutate(operation)).toObservable()
        } else {
            rxCall(client.query(query)).toObservable()
        }
        val startTime = nowMillis()
        // singleOrError fails the chain if the call yields no response or more than one.
        val single = observable.singleOrError()
        val responseSingle = single.flatMap(NetworkResponseFunction(1, "companies", startTime))
        val companiesSingle = responseSingle.map(RxFunctionAdapter(CompanyResultMappers.COMPANIES, 1))
        companiesSingle
            .applySchedulers()
            .subscribeWithObserver(
                SingleCallbackObserver(
                    CompanyListCallback(this, 0),
                    CompanyListErrorCallback(this, 0),
                    CompanyListCallback(this, 1),
                    CompanyListCallback(this, 2),
                )
            )
            .addTo(disposables)
    }
}
