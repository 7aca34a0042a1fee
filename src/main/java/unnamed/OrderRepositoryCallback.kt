package unnamed

/** Side effects on the order repository; case 2: an order that came back is stored. */
class OrderRepositoryCallback(@JvmField val repository: OrderRepositoryImpl, @JvmField val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        repository.updateOrder(value as Order)
    }
}
