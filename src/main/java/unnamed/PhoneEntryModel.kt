package unnamed

/** The phone-number screen that detects the country from the typed number: [LoginPhoneView]. */
typealias PhoneEntryModel = LoginPhoneView
