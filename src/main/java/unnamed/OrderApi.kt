package unnamed


/**
 * The backend's order API: the GraphQL client of the API host setting. [startTime] and
 * [delayMillis] are the time it was made and the delay its periodic order refresh waits.
 */
open class OrderApi(tag: String) : RemoteStorage(tag) {
    var startTime: Long = 0L
    var delayMillis: Long = 0L
}

/** The order API under the name its callers cast to. */
typealias OrderApiImpl = OrderApi
