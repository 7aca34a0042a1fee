/*
 * One class both builds drawer menu entries and runs what they do, choosing its behaviour by an
 * integer id. invoke is the entry point. Id 7 returns a new MainViewModel and id 4 returns the
 * activity's seven menu item properties. A fixed set of handler ids runs handleAction and returns
 * Unit, and every other id builds a MenuItem. Each built entry carries a second MainMenuAction
 * whose id is a handler id, so invoking the entry's action later runs the matching branch of
 * handleAction.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import com.belveto.passenger.R
import com.belveto.passenger.presentation.main.MainActivity
import kotlin.jvm.internal.Lambda

// actionId selects either a drawer menu entry or the action one of them triggers
class MainMenuAction(
    private val activity: MainActivity,
    private val actionId: Int
) : Lambda<Any>(0), () -> Any {

    /**
     * Invoked from invoke for any id outside 4, 7 and the handler set. For example, id 9 yields
     * the invite entry, and invoking its action later runs handleAction with 8.
     */
    fun buildMenuItem(): MenuItem {
        when (actionId) {
            // Each entry's click action is its own id minus one, passed by name. Unlisted ids fall
            // to the last entry, whose action is 17.
            1 -> return MenuItem(R.drawable.ic_menu_call, R.string.menu_call, action = MainMenuAction(activity, 0))
            3 -> return MenuItem(R.drawable.ic_menu_map, R.string.menu_map, action = MainMenuAction(activity, 2))
            6 -> return MenuItem(R.drawable.ic_menu_payment, R.string.menu_payment_methods, action = MainMenuAction(activity, 5))
            9 -> return MenuItem(R.drawable.ic_menu_invite, R.string.menu_invite, action = MainMenuAction(activity, 8))
            11 -> return MenuItem(R.drawable.ic_menu_support, R.string.menu_support, action = MainMenuAction(activity, 10))
            16 -> return MenuItem(R.drawable.ic_menu_help, R.string.menu_help, action = MainMenuAction(activity, 15))
            else -> return MenuItem(R.drawable.ic_menu_website, R.string.menu_website, action = MainMenuAction(activity, 17))
        }
    }

    override fun invoke(): Any {
        when (actionId) {
            7 -> return MainViewModel(activity)
            // The list order is fixed here and is the order in which the activity's menu
            // properties are read.
            4 -> return listOf(
                activity.callMenuItem,
                activity.mainMenuItem,
                activity.authorizedMenuItem,
                activity.inviteMenuItem,
                activity.secondAuthorizedMenuItem,
                activity.helpMenuItem,
                activity.websiteMenuItem
            )
            // These ids run side effects only, and Unit is returned so the () -> Any contract
            // still yields a value.
            0, 2, 5, 8, 10, 12, 13, 14, 15, 17 -> {
                handleAction()
                return Unit
            }
            else -> return buildMenuItem()
        }
    }

    fun handleAction() {
        when (actionId) {
            0 -> {
                val viewModel = activity.viewModel
                val phone = viewModel.configRepository.settingsStore.settings.phoneNumber()
                // When no phone number is configured the tap does nothing.
                if (phone != null) {
                    viewModel.router.callPhone(phone)
                }
            }
            2 -> {
                // The false argument closes the start-edge drawer without animating it.
                activity.binding.drawerLayout.closeDrawer(Gravity.START, false)
            }
            5 -> {
                val viewModel = activity.viewModel
                // Ids 5, 10 and 12 differ only in the kind given to MainViewModelAction (1, 3 and
                // 2), which is then handed to RxAuthorizer.ensureAuthorized.
                RxAuthorizer.ensureAuthorized(MainViewModelAction(viewModel, 1), null)
            }
            8 -> {
                activity.viewModel.router.logger.info("navigateToInvite")
                Analytics.logEvent("navigate_invite", null)
                // The keyboard and the fragment manager come from ActivityAccess.current(), not
                // from this instance's activity.
                ActivityAccess.current().hideKeyboard()
                val fragment = InviteFragment()
                val supportFragmentManager = ActivityAccess.current().supportFragmentManager
                FragmentTransactions.addFragment(supportFragmentManager, fragment)
            }
            10 -> {
                val viewModel = activity.viewModel
                RxAuthorizer.ensureAuthorized(MainViewModelAction(viewModel, 3), null)
            }
            12 -> {
                val viewModel = activity.viewModel
                RxAuthorizer.ensureAuthorized(MainViewModelAction(viewModel, 2), null)
            }
            13 -> {
                ActivityActions.perform(activity)
            }
            14 -> {
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://passenger.example")))
            }
            15 -> {
                activity.viewModel.router.logger.info("navigateToHelp")
                ActivityAccess.current().hideKeyboard()
                val supportFragmentManager = ActivityAccess.current().supportFragmentManager
                FragmentTransactions.addFragment(supportFragmentManager, HelpFragment())
            }
            else -> {
                val viewModel = activity.viewModel
                // A stored WEBSITE_URL preference takes priority, and the fixed address is used
                // only when the preference is absent. From invoke, only id 17 reaches this branch.
                val website = AppPreferences.getPrefs().getString("WEBSITE_URL", null) ?: "https://passenger.example"
                viewModel.router.openWebsite(website)
            }
        }
    }
}
