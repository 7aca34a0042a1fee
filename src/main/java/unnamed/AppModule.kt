package unnamed

import org.koin.core.context.GlobalContext

/** App-wide services the map screen reaches directly. */
object AppModule {
    /** The orders, whose current one is fetched again when the map comes to the front. */
    val currentOrderRepository: OrderRepository get() = GlobalContext.get().get()
}
