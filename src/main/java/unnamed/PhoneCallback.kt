package unnamed

/** The login presenter's name for [CallbackLambda] (case 5 opens the login-code screen). */
typealias PhoneCallback = CallbackLambda
