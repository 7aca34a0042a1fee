package unnamed

import io.reactivex.Observable

/** The signed-in session's helpers, as the map screen's payment button uses them. */
object Session {
    @JvmField
    val logger = Logger("Session")

    @JvmStatic
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> = observable.applySchedulers()
}
