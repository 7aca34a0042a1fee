package unnamed

/** Creates a screen's model on first use; case 0: the add-card screen's. */
class FragmentInitializer(@JvmField val fragment: Any, @JvmField val index: Int) : () -> Any? {
    override fun invoke(): Any? = AddPaymentCardViewModel(fragment as AddPaymentCardViaWebFragment)
}
