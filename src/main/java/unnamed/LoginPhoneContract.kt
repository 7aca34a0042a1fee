package unnamed

/** What the phone-login presenter asks of its screen. */
interface LoginPhoneContract {
    fun showProgress(visible: Boolean)

    fun showError(e: Throwable)

    /** The backend did not accept [phone] for a login. */
    fun showPhoneRejected(phone: String)
}
