package unnamed

import com.belveto.passenger.presentation.main.MainActivity

/** The drawer actions that need a logged-in user (run through ensureAuthorized): kind 1 opens the payment methods, 2 refreshes, any other kind opens the support form. */
class MainViewModelAction(private val viewModel: MainViewModel, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> {
                val users = SessionScopeImpl.userRepository.value as UserRepositoryImpl
                viewModel.router.navigateToPaymentMethods(users.user.paymentMethod, false)
                    .flatMapCompletable { users.updatePaymentMethod(it as PaymentMethod) }
                    .subscribe({}, { viewModel.errorReporter().report(it) })
            }
            2 -> viewModel.refresh()
            else -> {
                viewModel.router.logger.info("navigateToSupport")
                val activity = MainActivity.current()
                activity.closeMenu()
                activity.hideKeyboard()
                FragmentTransactions.addFragment(activity.supportFragmentManager, SupportFragment())
            }
        }
    }
}
