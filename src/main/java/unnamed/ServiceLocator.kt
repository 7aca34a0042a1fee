package unnamed

import org.koin.core.context.GlobalContext

/** Looks the app's parts up in Koin. */
class ServiceLocator private constructor() {
    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    companion object {
        @JvmStatic
        fun create(): ServiceLocator = ServiceLocator()
    }
}
