/*
 * Carries out navigation and dialogs for the main screen, looking up the current MainActivity
 * through MainActivity.current() on each call instead of holding a reference. Screens are
 * fragments that get their inputs as bundle arguments; the map replaces the current screen while
 * chat is added through addFragment. Logging into the login screen first clears preferences,
 * disconnects the socket and forgets the order, then finishes the main activity.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import com.belveto.passenger.presentation.login.LoginActivity
import com.belveto.passenger.presentation.main.MainActivity
import io.reactivex.Maybe
import org.koin.core.context.GlobalContext

class MainRouter : Router {

    val logger = Logger("MainRouter")

    override fun navigateToMap(order: Order?) {
        logger.i("navigateToMap order:$order")
        MainActivity.current().closeMenu()
        val fragment = MapFragment()
        // A null order is still stored under the "order" key.
        fragment.arguments = bundleOf(Pair("order", order))
        MainActivity.current().supportFragmentManager.replaceFragment(fragment)
    }

    fun navigateToChat(order: Order) {
        logger.i("navigateToChat")
        val fragment = ChatFragment()
        fragment.arguments = bundleOf(Pair("order", order))
        MainActivity.current().supportFragmentManager.addFragment(fragment)
    }

    override fun openChat(order: Order) = navigateToChat(order)

    /** Pops the top screen of the main activity's back stack. */
    override fun back() {
        logger.i("back")
        MainActivity.current().supportFragmentManager.popBackStack()
    }

    /** Shows [message] to the user in a dialog over the main screen. */
    fun open(message: String) {
        logger.i("open $message")
        AlertDialog.Builder(MainActivity.current())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun callPhone(phone: String) {
        logger.i("callPhone", mapOf("phone" to phone))
        // Opens the dialer with the number prefilled rather than placing the call; "+" is
        // prepended, so "15551234" becomes tel:+15551234.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:+$phone"))
        MainActivity.current().startActivity(intent)
    }

    fun openWebsite(url: String) {
        logger.i("openWebsite $url")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.startActivity()
    }

    fun navigateToPaymentMethods(
        paymentMethod: PaymentMethod?,
        onlyCards: Boolean,
    ): Maybe<*> {
        logger.i("navigateToPaymentMethods $paymentMethod,onlyCards:$onlyCards")
        MainActivity.current().closeMenu()
        val fragment = PaymentMethodsFragment()
        // The current method may be null; onlyCards travels alongside it.
        fragment.arguments = bundleOf(Pair("paymentMethod", paymentMethod), Pair("onlyCards", onlyCards))
        return MainActivity.navigateForResult(MainActivity.current(), fragment)
    }

    fun openMenu() {
        logger.i("openMenu")
        val activity = MainActivity.current()
        activity.logger.trace("openMenu")
        // Visibility is recomputed on every opening: the feature item follows isFeatureEnabled and
        // the profile item shows only when extraInfo is non-blank.
        val user = ((activity.sessionScope.value as SessionScopeImpl).userRepository.value as UserRepositoryImpl).user
        (activity.featureMenuItem.value as DrawerMenuItem).visible = user.isFeatureEnabled()
        val profileItem = activity.profileMenuItem.value as DrawerMenuItem
        val extraInfo = user.extraInfo()
        profileItem.visible = !extraInfo.isNullOrBlank()
        val visibleItems = (activity.menuItems.value as List<*>).filter { (it as DrawerMenuItem).visible }
        val adapter = activity.menuAdapter
        // The adapter receives only the visible items and is refreshed as a whole.
        adapter.items = visibleItems
        adapter.notifyDataSetChanged()
        val menuItemUpgrade = activity.binding.menu.menuItemUpgrade as ConstraintLayout
        // The upgrade row and its icon both follow isUpgradeAvailable.
        menuItemUpgrade.setVisible(user.isUpgradeAvailable())
        val imgMenuIcon = activity.binding.menu.imgMenuIcon
        imgMenuIcon.setVisible(user.isUpgradeAvailable())
        val drawerLayout = activity.binding.drawerLayout
        // Throws IllegalArgumentException when no drawer has the start gravity.
        drawerLayout.openDrawer(GravityCompat.START)
    }

    fun navigateToLogin() {
        logger.i("navigateToLogin")
        Analytics.logEvent("navigate_login", null)
        // Every stored preference is cleared, and apply writes the change asynchronously.
        AppPreferences.preferences().edit().clear().apply()
        // The user's socket closes and their order is forgotten: the next login starts with neither.
        GlobalContext.get().get<SocketManager>().disconnect()
        (GlobalContext.get().get<OrderRepository>() as OrderRepositoryImpl).forgetOrder()
        val activity = MainActivity.current()
        activity.logger.i("start LoginActivity")
        activity.startActivity(Intent(activity, LoginActivity::class.java))
        // Finishing removes the main activity, so back from login does not return to it.
        activity.finish()
    }
}
