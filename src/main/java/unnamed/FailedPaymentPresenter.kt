/*
 * Handles an order whose payment failed. Payment can be retried through a PayOrderMutation, Stripe
 * payment-intent results are handled, and the user can switch payment method. The payment method
 * and error message start from the order and change as results arrive. onError shows errorMessage.
 * A Stripe result that still needs a method or an action triggers payOrder again with
 * autoNextAction false. handlePayOrderResponse decides between loading the result repository,
 * showing the error and routing back.
 */
package unnamed

import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.model.StripeIntent
import io.reactivex.rxkotlin.addTo

class FailedPaymentPresenter(
    val order: Order,
    view: FailedPaymentView
) : BasePresenter("FailedPaymentPresenter", view.presenterContext), ApiResultCallback<PaymentIntentResult> {

    val view: FailedPaymentContract = view

    /** Where a failed change of payment method is shown, with its retry (CallbackLambda case 7). */
    val errorHandler: Any get() = view
    private var paymentMethod = order.paymentMethod()
    /**
     * Cleared by setPaymentMethod and replaced on each pay response, so it holds the latest known
     * payment error text, or null.
     */
    private var errorMessage: String? = order.paymentError()
    private val router: Router by lazy(FailedPaymentProviders.ROUTER)
    private val paymentRepository: OrderRepository by lazy(FailedPaymentProviders.ORDER_REPOSITORY)
    private val resultRepository: ResultRepository by lazy(FailedPaymentProviders.RESULT_REPOSITORY)

    override fun onSuccess(result: PaymentIntentResult) {

        val error = result.intent.lastPaymentError
        // The decline code wins over the general code, and both are skipped when the intent has no
        // last error. For example, declineCode null with code set logs and shows the code.
        val errorText = if (error == null) null else error.declineCode ?: error.code
        logger.info("onSuccess status:${result.intent.status},code:${errorText}")
        view.hideProgress()

        // Succeeded opens the map. RequiresPaymentMethod and RequiresAction both retry payOrder
        // without auto next action. Any other status shows errorText, which may be null.
        when (result.intent.status) {
            StripeIntent.Status.Succeeded -> router.navigateToMap(null)
            StripeIntent.Status.RequiresPaymentMethod -> {
                payOrder(false)
            }
            StripeIntent.Status.RequiresAction -> {
                payOrder(false)
            }
            else -> {
                view.showError(errorText)
            }
        }

    }

    override fun onError(e: Exception) {
        logger.error("handlePayOrderError", e)
        // Shows the stored errorMessage, not the exception's text.
        view.showError(errorMessage)
    }

    fun payOrder(autoNextAction: Boolean) {

        logger.debug("payOrder autoNextAction:$autoNextAction")

        val repository = paymentRepository as OrderRepositoryImpl
        val id = order.id
        repository.logger.debug("pay")
        val api = repository.api() as OrderApiImpl
        val mutation = PayOrderMutation(id)
        val client = api.client()
        val observable = rxCall(client.mutate(mutation)).toObservable()
        val startTime = nowMillis()
        val single = observable.singleOrError()
        val responseSingle = single.flatMap(NetworkResponseFunction(18, "pay-order", startTime))
        val maybe = responseSingle.flatMapMaybe(RxFunctionAdapter(OrderResultMappers.PAY_ORDER, 27))
        val onPaid = OrderRepositoryCallback(repository, 2)
        // A paid order runs the repository callback. When the Maybe completes empty, the
        // repository action runs instead.
        val orderMaybe = maybe
            .doOnSuccess(ConsumerAdapter(onPaid, 10))
            .doOnComplete(OrderRepositoryAction(repository, 1))
        orderMaybe
            .applyMaybeSchedulers()
            .subscribeWithCallbacks(
                FailedPaymentCallback(this, 0),
                FailedPaymentCallback(this, 1),
                PayOrderResponseCallback(this, autoNextAction),
                FailedPaymentAction(this, 1),
                FailedPaymentCallback(this, 2),
            )
            .addTo((view as FailedPaymentView).disposables)

    }

    fun setPaymentMethod(paymentMethod: PaymentMethod) {

        logger.info("setPaymentMethod $paymentMethod")

        // Local state changes before the update is sent, and the update's outcome goes to the
        // callbacks, with BoundCallback case 7 carrying the new method.
        this.paymentMethod = paymentMethod
        errorMessage = null

        paymentRepository.updatePaymentMethod(order.id, paymentMethod)
            .applySchedulers()
            .subscribeWithCallbacks(
                FailedPaymentCallback(this, 3),
                FailedPaymentCallback(this, 4),
                FailedPaymentAction(this, 2),
                BoundCallback(7, this, paymentMethod),
            )
            .addTo(disposables)

    }

    fun handlePayOrderResponse(order: Order?, autoNextAction: Boolean) {

        // A null order clears errorMessage and counts as not failed, so it routes back.
        errorMessage = order?.paymentError()
        val failed = order?.isPaymentFailed() ?: false

        logger.info("handlePayOrderResponse id:${order?.id},failed:${failed},error:$errorMessage")

        when {
            // Only a failed payment with autoNextAction set loads the result repository, and its
            // success runs FailedPaymentAction case 0.
            failed && autoNextAction -> {

                logger.debug("handleNextAction")

                resultRepository.load()
                    .applySchedulers()
                    .subscribeWithCallbacks(onSuccess = FailedPaymentAction(this, 0))
                    .addTo(disposables)

            }

            failed -> {
                view.showError(errorMessage)
            }

            else -> {
                router.back()
            }
        }

    }


}
