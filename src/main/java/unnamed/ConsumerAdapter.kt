package unnamed

/** The Consumer adapter under the name FailedPaymentPresenter uses. */
typealias ConsumerAdapter = RxConsumer
