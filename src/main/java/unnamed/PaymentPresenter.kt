/*
 * Loads the payment methods with an Apollo query, publishes the cards among them to
 * PaymentCardStore, and hands the list and the selection to the fragment. Removing a card runs a
 * mutation, then updates the store and the screen, and reloads. Both requests are timed with a
 * RequestTrace and added to the presenter's disposables.
 */
package unnamed

import com.apollographql.apollo3.ApolloClient
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import org.koin.core.context.GlobalContext

/** Presenter of the payment methods screen: loads the user's methods from the backend, keeps the selected one and removes cards. */
class PaymentPresenter(
    @JvmField val fragment: PaymentMethodsFragment,
    initialMethod: PaymentMethod?,
    private val onlyCards: Boolean
) : BasePresenter("PaymentPresenter", fragment) {

    /**
     * Taken from Koin the first time a request is made.
     */
    private val client: ApolloClient by lazy { GlobalContext.get().get<ApolloClient>() }

    /**
     * PaymentMethod.NONE when no method was passed in.
     */
    var selectedMethod: PaymentMethod = initialMethod ?: PaymentMethod.NONE

    /**
     * Null until a load succeeds, which keeps the fragment's add-card button doing nothing.
     */
    var cardSetupUrl: String? = null

    fun paymentMethodRelay(): Consumer<PaymentMethod> = Consumer { selectedMethod = it }

    /**
     * A refresh always reloads the list.
     */
    override fun refresh() {
        super.refresh()
        loadPaymentMethods()
    }

    fun loadPaymentMethods() {
        logger.debug("loadPaymentMethods")
        val startedAt = nowMillis()
        // Request, trace, unwrap the response data, switch schedulers, then report to the fragment
        // with the progress bar shown around it.
        rxCall(client.query(PaymentMethodsQuery()))
            .flatMap(TraceMapper(RequestTrace(0, "payment-methods", startedAt)))
            .map { response -> (response as com.apollographql.apollo3.api.ApolloResponse<*>).data as PaymentMethodsQuery.Data }
            .applySchedulers()
            .subscribeWithCallbacks(
                onStart = { fragment.showProgress(true) },
                onFinish = { fragment.showProgress(false) },
                onSuccess = { data ->
                    cardSetupUrl = data.cardSetupUrl
                    val methods = if (onlyCards) data.paymentMethods.filter { it.isCard } else data.paymentMethods
                    PaymentCardStore.instance.setAll(methods.mapNotNull { it.card() })
                    fragment.showPaymentMethods(methods, selectedMethod)
                },
                onError = { fragment.showError(it) }
            )
            .addTo(disposables)
    }

    fun removeCard(card: PaymentCard) {
        logger.info("removeCard ${card.id}")
        val startedAt = nowMillis()
        // On success, the card leaves the store, SwitchLambda case 28 runs on the fragment, and
        // the list is reloaded, in that order.
        rxCall(client.mutation(RemovePaymentCardMutation(card.id)))
            .flatMap(TraceMapper(RequestTrace(0, "remove-payment-card", startedAt)))
            .applySchedulers()
            .subscribeWithCallbacks(
                onSuccess = {
                    PaymentCardStore.instance.remove(card)
                    SwitchLambda(28, fragment, card).invoke()
                    loadPaymentMethods()
                },
                onError = { fragment.showError(it) }
            )
            .addTo(disposables)
    }
}
