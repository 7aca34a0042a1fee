/*
 * Acts as a one-argument function bound to a receiver, where the index decides which presenter or
 * fragment callback the call stands for and which casts apply to the receiver and the argument.
 * For indices 0, 6, 7 and 8, invoke only acts when the presenter has a current order. It logs,
 * mirrors the new value in the view where the branch does so, and sends a mutation for that order.
 * The mutation result then passes through a request timer, a result mapper and an order-repository
 * update before a new adapter receives the result. The companion gives the base constructor an
 * owner, name and signature for the same index.
 */
package unnamed

/**
 * Bound function reference to a [MapPresenter] or [MapFragment] callback, chosen by [index].
 */
class OrderCallbackAdapter(receiver: Any?, val index: Int) :
    FunctionReferenceBase(1, receiver, ownerOf(index), nameOf(index), signatureOf(index), 0),
    Function1<Any?, Any?> {

    /**
     * The casts are unchecked, so a receiver or argument of the wrong type for the index fails
     * with ClassCastException when invoke runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (index) {
            // Only this branch casts the receiver to MapFragment and reaches the presenter through
            // it; the other branches take a MapPresenter directly.
            0 -> {
                val serviceId = (value as Service).id
                val fragment = receiver as MapFragment
                val presenter = fragment.presenter
                val order = presenter.order
                // With no current order the branch does nothing, and invoke still returns Unit.
                if (order != null) {
                    Logs.info(presenter.logger, "onServiceSelected $serviceId", null, emptyArray<Any>(), 6)
                    val repository = presenter.orderRepository as OrderRepositoryImpl
                    val orderId = order.id
                    Logs.debug(repository.logTag(), "setService $orderId $serviceId")
                    val api = repository.api() as OrderApiImpl
                    val mutation = SetServiceMutation(orderId, ApiUtils.optionalOf(serviceId))
                    val observable = ApiUtils.toRxSingle(api.client().mutate(mutation)).toObservable()
                    val startTime = RxUtils.currentTimeMillis()
                    val single = observable.singleOrError()
                    // The timer wraps the single result with the request name and the start time
                    // read just before, so the duration it sees begins after the observable was
                    // built.
                    val timed = RxHelpers.flatMapChecked(RequestTimer(26, "set-service", startTime), single, "flatMap(...)")
                    val mapped = timed.flatMap(RxFunctionAdapter(ServiceResultMapper(api, 1), 20))
                    val updated = mapped.doOnSuccess(RxConsumerAdapter(OrderUpdateHandler(repository, 9), 4))
                    // The success callback is this adapter with index 5, which routes to setOrder,
                    // so the mapped order becomes the presenter's order; failures go to
                    // OrderActionHandler.
                    RxUtils.subscribeWith(
                        RxUtils.applySchedulers(updated), null, null,
                        OrderCallbackAdapter(presenter, 5), OrderActionHandler(presenter, 16), 19
                    )
                }
            }
            6 -> {
                val extras = value as List<ExtraItem>
                val presenter = receiver as MapPresenter
                val order = presenter.order
                if (order != null) {
                    Logs.info(presenter.logger, "onExtrasSet $extras", null, emptyArray<Any>(), 6)
                    (presenter.view as MapFragment).setExtras(extras)
                    val repository = presenter.orderRepository as OrderRepositoryImpl
                    val orderId = order.id
                    val orderApi = repository.api()
                    // Each extra is converted to its input form for the mutation; an empty list is
                    // still sent as an empty input list.
                    val extraInputs = extras.map { it.toInput() }
                    val api = orderApi as OrderApiImpl
                    val mutation = SetExtrasMutation(orderId, ApiUtils.optionalOf(extraInputs))
                    val observable = ApiUtils.toRxSingle(api.client().mutate(mutation)).toObservable()
                    val startTime = RxUtils.currentTimeMillis()
                    val single = observable.singleOrError()
                    val timed = RxHelpers.flatMapChecked(RequestTimer(22, "set-extras", startTime), single, "flatMap(...)")
                    val mapped = timed.flatMap(RxFunctionAdapter(MutationResultMappers.extrasResult, 22))
                    val updated = mapped.doOnSuccess(RxConsumerAdapter(OrderUpdateHandler(repository, 5), 8))
                    // Index 1 here, like 2 and 3 in the next branches, also routes to setOrder.
                    RxUtils.subscribeWith(
                        RxUtils.applySchedulers(updated), null, null,
                        OrderCallbackAdapter(presenter, 1), OrderActionHandler(presenter, 12), 19
                    )
                }
            }
            7 -> {
                val note = value as String
                val presenter = receiver as MapPresenter
                val order = presenter.order
                if (order != null) {
                    Logs.info(presenter.logger, "onNoteSet $note", null, emptyArray<Any>(), 6)
                    (presenter.view as MapFragment).setNote(note, null)
                    val repository = presenter.orderRepository as OrderRepositoryImpl
                    val orderId = order.id
                    Logs.debug(repository.logTag(), "setNote $orderId $note")
                    val api = repository.api() as OrderApiImpl
                    val mutation = SetNoteMutation(orderId, ApiUtils.optionalOf(note))
                    val observable = ApiUtils.toRxSingle(api.client().mutate(mutation)).toObservable()
                    val startTime = RxUtils.currentTimeMillis()
                    val single = observable.singleOrError()
                    val timed = RxHelpers.flatMapChecked(RequestTimer(23, "set-note", startTime), single, "flatMap(...)")
                    val mapped = timed.flatMap(RxFunctionAdapter(MutationResultMappers.noteResult, 23))
                    val updated = mapped.doOnSuccess(RxConsumerAdapter(OrderUpdateHandler(repository, 6), 7))
                    RxUtils.subscribeWith(
                        RxUtils.applySchedulers(updated), null, null,
                        OrderCallbackAdapter(presenter, 2), OrderActionHandler(presenter, 13), 19
                    )
                }
            }
            8 -> {
                // Any Number is accepted and truncated by toInt, so 2.7 becomes 2.
                val count = (value as Number).toInt()
                val presenter = receiver as MapPresenter
                val order = presenter.order
                if (order != null) {
                    Logs.info(presenter.logger, "onPassengerCountSet $count", null, emptyArray<Any>(), 6)
                    // The view receives both the configured maximum and the chosen count, read
                    // from the presenter's settings copy at call time.
                    val maxPassengers = presenter.settingsCopy.maxPassengers()
                    (presenter.view as MapFragment).setPassengerCount(maxPassengers, count)
                    val repository = presenter.orderRepository as OrderRepositoryImpl
                    val orderId = order.id
                    val api = repository.api() as OrderApiImpl
                    val mutation = SetPassengerCountMutation(orderId, ApiUtils.optionalOf(count))
                    val observable = ApiUtils.toRxSingle(api.client().mutate(mutation)).toObservable()
                    val startTime = RxUtils.currentTimeMillis()
                    val single = observable.singleOrError()
                    val timed = RxHelpers.flatMapChecked(
                        RequestTimer(24, "set-passenger-count", startTime), single, "flatMap(...)"
                    )
                    val mapped = timed.flatMap(RxFunctionAdapter(MutationResultMappers.passengerCountResult, 24))
                    val updated = mapped.doOnSuccess(RxConsumerAdapter(OrderUpdateHandler(repository, 7), 6))
                    RxUtils.subscribeWith(
                        RxUtils.applySchedulers(updated), null, null,
                        OrderCallbackAdapter(presenter, 3), OrderActionHandler(presenter, 14), 19
                    )
                }
            }
            // Payment selection is passed straight to the presenter with no order check and no
            // request here.
            9 -> (receiver as MapPresenter).onSelectedPaymentMethod(value as PaymentMethod)
            11 -> {
                // The error view gets the throwable under the "publish" label, plus two presenter
                // actions built with indices 2 and 3.
                val presenter = receiver as MapPresenter
                (presenter.view as ErrorView).handleError(
                    "publish", value as Throwable, PresenterAction(presenter, 2), PresenterAction(presenter, 3)
                )
            }
            13 -> (receiver as MapPresenter).updateCandidates(value as List<Candidate>)
            // Seven indices share this branch, so several request chains can report their updated
            // order through the same setOrder call.
            1, 2, 3, 4, 5, 10, 12 -> (receiver as MapPresenter).setOrder(value as Order)
            else -> (receiver as MapPresenter).updateCandidates(value as List<Candidate>)
        }
        // Every branch ends here, so the Function1 result is always Unit.
        return Unit
    }

    /**
     * These helpers live in the companion because the superclass constructor call needs them
     * before any instance exists.
     */
    private companion object {
        /**
         * Index 0 and any index outside 1..13 name MapFragment as owner.
         */
        fun ownerOf(index: Int): Class<*> =
            if (index in 1..13) MapPresenter::class.java else MapFragment::class.java

        /**
         * Gives the callback name for each index and mirrors the branches of invoke.
         */
        fun nameOf(index: Int): String = when (index) {
            0 -> "onServiceSelected"
            6 -> "onExtrasSet"
            7 -> "onNoteSet"
            8 -> "onPassengerCountSet"
            9 -> "onSelectedPaymentMethod"
            11 -> "onPublishError"
            13 -> "updateCandidates"
            1, 2, 3, 4, 5, 10, 12 -> "setOrder"
            else -> "onServiceSelected"
        }

        /**
         * Each value is a JVM method descriptor; for example, "(I)V" takes an int and returns
         * void, matching the Number-to-int conversion in branch 8.
         */
        fun signatureOf(index: Int): String = when (index) {
            0 -> "onServiceSelected(Lcom/belveto/passenger/data/model/Service;)V"
            6 -> "onExtrasSet(Ljava/util/List;)V"
            7 -> "onNoteSet(Ljava/lang/String;)V"
            8 -> "onPassengerCountSet(I)V"
            9 -> "onSelectedPaymentMethod(Lcom/belveto/passenger/data/model/PaymentMethod;)V"
            11 -> "onPublishError(Ljava/lang/Throwable;)V"
            13 -> "updateCandidates(Ljava/util/List;)V"
            1, 2, 3, 4, 5, 10, 12 -> "setOrder(Lcom/belveto/passenger/data/model/Order;)V"
            else -> "onServiceSelected(Lcom/belveto/passenger/data/model/Service;)V"
        }
    }
}
