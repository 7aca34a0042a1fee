/*
 * Routes the user into login or past it. A normal launch with a stored user id goes straight to
 * MainActivity; anything else shows the phone login fragment. A weak static reference lets login
 * screens reach the live instance. onLoggedIn returns RESULT_OK to a caller that started it for a
 * result, or starts MainActivity itself when there is none.
 */
package com.belveto.passenger.presentation.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belveto.passenger.R
import com.belveto.passenger.presentation.main.MainActivity
import java.lang.ref.WeakReference
import unnamed.AppPreferences
import unnamed.FragmentTransactions
import unnamed.Logger
import unnamed.LoginPhoneView

/** The login: phone login first. */
class LoginActivity : AppCompatActivity() {

    @JvmField
    val logger = Logger("LoginActivity")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityRef = WeakReference(this)
        // callingActivity is non-null only for a launch for result, which always shows the login
        // even for a stored user.
        if (callingActivity == null && AppPreferences.prefs.contains("USER_ID")) {
            logger.i("user stored, start MainActivity")
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_login)
        // On recreation the fragment manager restores the fragment itself, and replacing it again
        // would reset it.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(supportFragmentManager, LoginPhoneView())
        }
    }

    override fun onDestroy() {
        // Cleared only if it still points here, so a newer instance's reference survives this
        // one's destruction.
        if (activityRef?.get() === this) activityRef = null
        super.onDestroy()
    }

    fun onLoggedIn() {
        logger.i("onLoggedIn")
        setResult(RESULT_OK)
        if (callingActivity == null) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    companion object {
        private var activityRef: WeakReference<LoginActivity>? = null

        @JvmStatic
        val activity: LoginActivity
            get() = activityRef?.get() ?: throw IllegalStateException("no LoginActivity")
    }
}
