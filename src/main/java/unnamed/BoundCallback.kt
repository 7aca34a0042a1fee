package unnamed

/** The merged callback class under the name FailedPaymentPresenter uses (case 7). */
typealias BoundCallback = CallbackLambda
