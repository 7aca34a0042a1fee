package unnamed

/** The phone-login presenter: [LoginPhonePresenter]. */
typealias PhoneLoginScreen = LoginPhonePresenter
