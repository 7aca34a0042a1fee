package unnamed

/** The screen that holds the payment methods presenter (SwitchLambda case 28). */
typealias PaymentPresenterHolder = PaymentMethodsFragment
