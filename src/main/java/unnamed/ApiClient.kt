package unnamed

import io.reactivex.Single

/** The app's access to its backend. */
interface ApiClient {
    /** The HTTP client that pings other hosts. */
    val pingService: PingService

    /** Asks the backend for the current order and gives it (absent when there is none). */
    fun requestCurrent(): Single<*>
}
