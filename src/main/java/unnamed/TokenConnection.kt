package unnamed

/** The hCaptcha token together with the handler its expiry runs on: [HCaptchaTokenResponse]. */
typealias TokenConnection = HCaptchaTokenResponse
