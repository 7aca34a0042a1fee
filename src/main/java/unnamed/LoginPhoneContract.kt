package unnamed

/** What the phone-login presenter asks of its screen. */
interface LoginPhoneContract {
    fun showProgress(visible: Boolean)

    fun showError(e: Throwable)

    fun showPhoneRejected(phone: String)
}
