/*
 * Gives one place to get the default coroutine dispatcher, read fresh on each access.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers (kotlinx Dispatchers). */
object AppDispatchers {
    @JvmStatic
    val defaultDispatcher: CoroutineDispatcher
        get() = Dispatchers.Default
}
