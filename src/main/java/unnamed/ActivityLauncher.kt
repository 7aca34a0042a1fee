package unnamed

import com.belveto.passenger.presentation.main.MainActivity
import android.content.Intent

/** Starts activities from the main screen. */
object ActivityLauncher {
    @JvmStatic
    fun start(intent: Intent) {
        MainActivity.current().startActivity(intent)
    }
}
