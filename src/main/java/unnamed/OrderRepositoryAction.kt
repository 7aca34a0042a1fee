package unnamed

import io.reactivex.functions.Action

/** Side effects on the order repository; case 1: no order came back, the stored one is dropped. */
class OrderRepositoryAction(@JvmField val repository: OrderRepositoryImpl, @JvmField val index: Int) : Action {
    override fun run() {
        repository.clearOrder()
    }
}
