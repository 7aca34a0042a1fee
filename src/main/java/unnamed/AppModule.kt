package unnamed

import org.koin.core.context.GlobalContext

/** App-wide services the map screen reaches directly. */
object AppModule {
    val currentOrderRepository: OrderRepository get() = GlobalContext.get().get()
}
