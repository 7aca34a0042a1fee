/*
 * Factories that resolve the presenter's dependencies when called: the router and order repository
 * come from the Koin global container, the result repository is built here.
 */
package unnamed

import org.koin.core.context.GlobalContext

/** What FailedPaymentPresenter creates lazily. */
object FailedPaymentProviders {
    @JvmField
    val ROUTER: () -> Router = { GlobalContext.get().get<Router>() }

    @JvmField
    val ORDER_REPOSITORY: () -> OrderRepository = { GlobalContext.get().get<OrderRepository>() }

    /**
     * The lambda reads ConcatFormatter.currentOrder each time it runs, giving null when there is
     * no current order.
     */
    @JvmField
    val RESULT_REPOSITORY: () -> ResultRepository = { ResultRepository { ConcatFormatter.currentOrder?.clientSecret } }
}
