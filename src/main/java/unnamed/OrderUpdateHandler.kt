package unnamed

/** Stores an order that an option call ([index]: 5 extras, 6 note, 7 passenger count, 9 service) got back, as the current order. */
class OrderUpdateHandler(private val repository: OrderRepositoryImpl, private val index: Int) : (Order) -> Unit {
    override fun invoke(order: Order) {
        repository.updateOrder(order)
    }
}
