/*
 * Keeps the passenger's current order. Calls go through OrderService, and every order a call
 * returns passes through updateOrder. updateOrder stores it in ConcatFormatter.currentOrder and
 * emits it to a BehaviorSubject, so subscribers to orders get the latest order at once and then
 * each later one.
 */
package unnamed

import android.location.Location
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/** The passenger's current order, as the backend and its live updates give it. */
interface OrderRepository {
    val logger: Logger

    val orders: Observable<Order?>

    fun requestOrder(): Single<Order>

    fun getCandidates(location: Location?, mode: OrderMode): Single<List<Candidate>>

    fun createDraft(pickup: Place, dropoff: Place, mode: OrderMode): Single<Order>

    fun setPaymentMethod(id: String, method: PaymentMethod): Single<Order>

    fun updatePaymentMethod(orderId: String, method: PaymentMethod): Completable
}

/** [OrderRepository] over the backend's order calls ([OrderService]); every order that comes back becomes the current one. */
class OrderRepositoryImpl : OrderRepository {
    override val logger = Logger("OrderRepository")

    /**
     * The client gets its Apollo client from the registry through a lambda instead of holding one
     * itself.
     */
    val service: OrderService = OrderService(RequestClient { ApolloClientRegistry.getClient(null) })

    /**
     * Created on first use.
     */
    private val orderApi: OrderApi by lazy { OrderApiImpl("OrderRemoteStorage") }

    /**
     * The BehaviorSubject replays the last order to new subscribers. forgetOrder swaps it for a
     * fresh one because a subject cannot drop a value it has emitted.
     */
    private var current: BehaviorSubject<Order> = BehaviorSubject.create()

    /**
     * Reads current at each access, so subscribers from before forgetOrder stay on the old subject
     * and see no later orders.
     */
    override val orders: Observable<Order?>
        get() = current.map<Order?> { it }

    fun api(): OrderApi = orderApi

    fun logTag(): String = logger.tag

    fun updateOrder(order: Order) {
        logger.debug("updateOrder ${order.description}")
        ConcatFormatter.currentOrder = order
        current.onNext(order)
    }

    /**
     * Resets only the global copy; orders still replays the last emitted order.
     */
    fun clearOrder() {
        logger.debug("clearOrder")
        ConcatFormatter.currentOrder = null
    }

    /** Drops the order on logout: who subscribes from now on gets none until a new one comes back. */
    fun forgetOrder() {
        clearOrder()
        current = BehaviorSubject.create()
    }

    /**
     * An update without an order only logs its error, and the stored order stays.
     */
    fun onOrderUpdate(update: OrderUpdate) {
        val order = update.order?.toOrder()
        if (order != null) updateOrder(order) else logger.warn("orderUpdate without order: ${update.error}")
    }

    /**
     * doOnSuccess stores the order before the caller's subscriber sees it.
     */
    override fun requestOrder(): Single<Order> = service.fetchCurrent().doOnSuccess { updateOrder(it) }

    override fun getCandidates(location: Location?, mode: OrderMode): Single<List<Candidate>> =
        service.candidates(location, mode)

    override fun createDraft(pickup: Place, dropoff: Place, mode: OrderMode): Single<Order> =
        service.createDraft(pickup, dropoff, mode).doOnSuccess { updateOrder(it) }

    override fun setPaymentMethod(id: String, method: PaymentMethod): Single<Order> =
        service.setPaymentMethod(id, method).doOnSuccess { updateOrder(it) }

    /**
     * Unlike setPaymentMethod, the order that comes back is not stored.
     */
    override fun updatePaymentMethod(orderId: String, method: PaymentMethod): Completable =
        service.updatePaymentMethod(orderId, method)
}
