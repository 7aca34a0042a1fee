/*
 * Sends the order requests through the client and turns the answers into Rx results. Each call
 * records its start time, unwrapResponse checks the response under a label, and order answers are
 * mapped by OrderResponses.
 */
package unnamed

import android.location.Location
import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.Completable
import io.reactivex.Single

/** The order requests' client and their answers: the current order, nearby cars, draft creation, payment method. */
class OrderService(val client: RequestClient) {

    fun toOrder(response: ApolloResponse<JsonData>): Single<Order> = OrderResponses.toOrder(response)

    /**
     * Shared by the POST calls that return an order; label names the call for unwrapResponse.
     */
    private fun orderCall(request: PostRequest, label: String): Single<Order> {
        val startTime = now()
        return client.post(request).asSingle()
            .flatMap { response -> unwrapResponse(response, label, startTime) }
            .flatMap { response -> toOrder(response) }
    }

    fun fetchCurrent(): Single<Order> {
        val startTime = now()
        return client.get(CurrentOrderRequest()).asSingle()
            .flatMap { response -> unwrapResponse(response, "current-order", startTime) }
            .flatMap { response -> toOrder(response) }
    }

    fun candidates(location: Location?, mode: OrderMode): Single<List<Candidate>> {
        // Without a location no request is sent, and the result is an empty list.
        if (location == null) {
            return Single.just(emptyList())
        }
        val startTime = now()
        val request = CandidatesRequest(location.latitude, location.longitude, mode.getOrderModeName())
        return client.get(request).asSingle()
            .flatMap { response -> unwrapResponse(response, "candidates", startTime) }
            .map { response -> CandidatesResultMapper(response).candidates }
    }

    /**
     * The company id is read from app preferences when the request is built.
     */
    fun createDraft(pickup: Place, dropoff: Place, mode: OrderMode): Single<Order> =
        orderCall(CreateDraftRequest(pickup.toDto(), dropoff.toDto(), mode.getOrderModeName(), AppPreferences.getString("COMPANY_ID")), "create-draft")

    fun setPaymentMethod(orderId: String, method: PaymentMethod): Single<Order> =
        orderCall(SetPaymentMethodRequest(orderId, method), "set-payment-method")

    /**
     * Reuses setPaymentMethod and drops the order, keeping only success or failure.
     */
    fun updatePaymentMethod(orderId: String, method: PaymentMethod): Completable =
        setPaymentMethod(orderId, method).ignoreElement()
}
