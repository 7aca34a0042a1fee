package unnamed

import android.location.Location
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/** The passenger's current order, as the backend and its live updates give it. */
interface OrderRepository {
    val logger: Logger

    /** The current order now and at each change; null when there is none. */
    val orders: Observable<Order?>

    /** Fetches the current order from the backend and keeps it. */
    fun requestOrder(): Single<Order>

    fun getCandidates(location: Location?, mode: OrderMode): Single<List<Candidate>>

    fun createDraft(pickup: Place, dropoff: Place, mode: OrderMode): Single<Order>

    fun setPaymentMethod(id: String, method: PaymentMethod2): Single<Order>

    fun updatePaymentMethod(orderId: String, method: PaymentMethod): Completable
}
