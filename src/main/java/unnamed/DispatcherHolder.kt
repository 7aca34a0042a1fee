package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the socket's events are handled on. */
object DispatcherHolder {
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
