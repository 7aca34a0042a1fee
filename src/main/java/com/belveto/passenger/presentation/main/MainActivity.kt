/*
 * Hosts the drawer and the fragment container; the view model and each drawer item are made by
 * MainMenuAction cases when first read. onCreate wires the drawer, the map opens on a first launch
 * only, and onStart refreshes the model and the login row. A special intent action returns to the
 * container's root. A weak static reference lets other code reach the live instance through
 * current(), and navigateForResult adds a fragment and hands back its first result.
 */
package com.belveto.passenger.presentation.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.belveto.passenger.R
import androidx.fragment.app.FragmentManager
import io.reactivex.Maybe
import java.lang.ref.WeakReference
import unnamed.AppPreferences
import unnamed.BaseFragment
import unnamed.DrawerMenuAdapter
import unnamed.FragmentTransactions
import unnamed.Logger
import unnamed.MainActivityBinding
import unnamed.MainMenuAction
import unnamed.MainViewModel
import unnamed.MenuItem
import unnamed.SessionScopeImpl

/** The main screen: the drawer menu and the fragment container (R.id.container) that starts with the map. */
class MainActivity : AppCompatActivity() {

    @JvmField
    val logger = Logger("MainActivity")

    lateinit var binding: MainActivityBinding

    /**
     * Built on first read by MainMenuAction case 7; on a fresh start that read is onCreate's
     * navigateToMap call.
     */
    val viewModel: MainViewModel by lazy { MainMenuAction(this, 7)() as MainViewModel }

    val sessionScope: Lazy<Any> = lazy { SessionScopeImpl }

    /**
     * Each Lazy uses a MainMenuAction as its initializer, so the item for that case is built once,
     * on the first read of the matching property.
     */
    private val callMenuItemLazy: Lazy<Any> = lazy(MainMenuAction(this, 1))
    private val mainMenuItemLazy: Lazy<Any> = lazy(MainMenuAction(this, 3))
    private val authorizedMenuItemLazy: Lazy<Any> = lazy(MainMenuAction(this, 6))
    private val inviteMenuItemLazy: Lazy<Any> = lazy(MainMenuAction(this, 9))
    private val secondAuthorizedMenuItemLazy: Lazy<Any> = lazy(MainMenuAction(this, 11))
    private val helpMenuItemLazy: Lazy<Any> = lazy(MainMenuAction(this, 16))
    private val websiteMenuItemLazy: Lazy<Any> = lazy(MainMenuAction(this, 18))

    val callMenuItem: MenuItem get() = callMenuItemLazy.value as MenuItem
    val mainMenuItem: MenuItem get() = mainMenuItemLazy.value as MenuItem
    val authorizedMenuItem: MenuItem get() = authorizedMenuItemLazy.value as MenuItem
    val inviteMenuItem: MenuItem get() = inviteMenuItemLazy.value as MenuItem
    val secondAuthorizedMenuItem: MenuItem get() = secondAuthorizedMenuItemLazy.value as MenuItem
    val helpMenuItem: MenuItem get() = helpMenuItemLazy.value as MenuItem
    val websiteMenuItem: MenuItem get() = websiteMenuItemLazy.value as MenuItem

    /**
     * featureMenuItem and profileMenuItem return the same Lazy objects as the invite and second
     * authorized items, so reading any of them builds one shared item.
     */
    val featureMenuItem: Lazy<Any> get() = inviteMenuItemLazy

    val profileMenuItem: Lazy<Any> get() = secondAuthorizedMenuItemLazy

    val menuItems: Lazy<Any> = lazy(MainMenuAction(this, 4))

    val menuAdapter = DrawerMenuAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instanceRef = WeakReference(this)
        logger.i("onCreate")
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.menu.menuList.adapter = menuAdapter
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            // Re-read on every opening, so the row follows a login or logout that happened while
            // the drawer was closed.
            override fun onDrawerOpened(drawerView: View) = updateLoginRow()
        })
        binding.menu.menuItemUpgrade.setOnClickListener { MainMenuAction(this, 13)() }
        binding.menu.menuLogin.setOnClickListener { onLoginRowClick() }
        binding.menu.menuAbout.setOnClickListener { MainMenuAction(this, 14)() }
        // Only on a first creation; after recreation the fragment manager already restores the
        // container's fragments.
        if (savedInstanceState == null) {
            viewModel.router.navigateToMap(null)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.i("onNewIntent ${intent.action}")
        if (intent.action == "belveto_open_map") {
            closeMenu()
            // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, leaving only
            // fragments added without the back stack.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.refresh()
        updateLoginRow()
    }

    /**
     * Presence of the key is enough; its stored value is not read.
     */
    private fun isLoggedIn(): Boolean = AppPreferences.prefs.contains("USER_ID")

    fun updateLoginRow() {
        binding.menu.menuLogin.setText(if (isLoggedIn()) R.string.menu_logout else R.string.menu_login)
    }

    private fun onLoginRowClick() {
        // With a stored user the row reads as logout and goes to navigateToLogin; without one it
        // runs MainMenuAction case 12.
        if (isLoggedIn()) {
            viewModel.router.navigateToLogin()
        } else {
            MainMenuAction(this, 12)()
        }
    }

    override fun onDestroy() {
        if (instanceRef?.get() === this) instanceRef = null
        super.onDestroy()
    }

    fun closeMenu() {
        logger.trace("closeMenu")
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    fun isMenuOpen(): Boolean = binding.drawerLayout.isDrawerOpen(GravityCompat.START)

    companion object {
        private var instanceRef: WeakReference<MainActivity>? = null

        @JvmStatic
        fun current(): MainActivity = instanceRef?.get() ?: throw IllegalStateException("no MainActivity")

        @JvmStatic
        val instance: MainActivity get() = current()

        @JvmStatic
        fun navigateForResult(activity: MainActivity, fragment: BaseFragment): Maybe<Any> {
            val result = fragment.results().firstElement().cache()
            result.subscribe({}, { activity.logger.warn("result of $fragment", it) })
            FragmentTransactions.addFragment(activity.supportFragmentManager, fragment)
            return result
        }
    }
}
