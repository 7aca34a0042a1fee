/*
 * Gives the main activity a router, a configuration holder and an error reporter. refresh reloads
 * the session's user and, if the drawer is open, asks the router to open the menu again.
 */
package unnamed

import android.widget.Toast
import com.belveto.passenger.presentation.main.MainActivity
import org.koin.core.context.GlobalContext

/** The main activity's state: its router, the app configuration and the errors to show. */
class MainViewModel(private val activity: MainActivity) {

    val logger = Logger("MainViewModel")

    val router = MainRouter()

    val configRepository = ConfigRepository()

    private val errorReporter = ErrorReporter()

    fun errorReporter(): ErrorReporter = errorReporter

    fun refresh() {
        logger.debug("refresh")
        (SessionScopeImpl.userRepository.value as UserRepositoryImpl).reload()
        if (activity.isMenuOpen()) {
            router.openMenu()
        }
    }

    class ConfigRepository {
        /**
         * Fetched from Koin's global container on first read and then cached, so Koin must be
         * started before this is first used.
         */
        val settingsStore: SettingsStore by lazy { GlobalContext.get().get<SettingsStore>() }
    }

    inner class ErrorReporter {
        fun report(e: Throwable) {
            logger.error("report", e)
            Toast.makeText(activity, e.message ?: e.toString(), Toast.LENGTH_LONG).show()
        }
    }
}
