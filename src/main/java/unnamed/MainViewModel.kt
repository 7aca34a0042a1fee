package unnamed

import android.widget.Toast
import com.belveto.passenger.presentation.main.MainActivity
import org.koin.core.context.GlobalContext

/**
 * The main activity's state: its router, the app configuration and the errors to show.
 */
class MainViewModel(private val activity: MainActivity) {

    val logger = Logger("MainViewModel")

    val router = MainRouter()

    val configRepository = ConfigRepository()

    private val errorReporter = ErrorReporter()

    fun errorReporter(): ErrorReporter = errorReporter

    /**
     * Reloads the stored user and, when the drawer is open, its entries, which depend on the
     * user.
     */
    fun refresh() {
        logger.debug("refresh")
        (SessionScopeImpl.userRepository.value as UserRepositoryImpl).reload()
        if (activity.isMenuOpen()) {
            router.openMenu()
        }
    }

    /** The configuration the app loaded from the backend. */
    class ConfigRepository {
        val settingsStore: SettingsStore by lazy { GlobalContext.get().get<SettingsStore>() }
    }

    /** Logs an error and shows its message over the main screen. */
    inner class ErrorReporter {
        fun report(e: Throwable) {
            logger.error("report", e)
            Toast.makeText(activity, e.message ?: e.toString(), Toast.LENGTH_LONG).show()
        }
    }
}
