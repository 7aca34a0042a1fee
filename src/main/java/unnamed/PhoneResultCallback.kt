package unnamed

/** The end of a phone login that brought no code request: the backend did not accept [phone], so the screen says so. */
class PhoneResultCallback(
    private val presenter: LoginPhonePresenter,
    private val phone: String,
    private val isOwnMobile: Boolean,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        presenter.logger.warn("loginPhone gave no code request: $phone,$isOwnMobile")
        presenter.view.showPhoneRejected(phone)
    }
}
