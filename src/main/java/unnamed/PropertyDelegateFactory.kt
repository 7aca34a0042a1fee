package unnamed

/** The argument delegate under the name AddPaymentCardViaWebFragment uses. */
typealias PropertyDelegateFactory<T> = ArgumentDelegate<T>
