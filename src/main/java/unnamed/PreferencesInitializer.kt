package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.belveto.passenger.App

/** Opens the app's preferences file for [AppPreferences]. */
object PreferencesInitializer : () -> SharedPreferences {
    @JvmField
    val INSTANCE: () -> SharedPreferences = this

    override fun invoke(): SharedPreferences {
        val context = App.appContext()
        return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
