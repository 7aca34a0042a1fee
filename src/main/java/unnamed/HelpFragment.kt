package unnamed

import com.belveto.passenger.R

/** Help: how the app works, and the way to the support form. */
class HelpFragment : InfoFragment("HelpFragment", R.string.menu_help, R.string.help_text, R.string.help_contact_support) {

    override fun onButtonClick() {
        logger.info("navigateToSupport")
        FragmentTransactions.addFragment(parentFragmentManager, SupportFragment())
    }
}
