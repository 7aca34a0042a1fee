package unnamed

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** Timing of the map screen's polls. */
object MapFunctions {
    /** Seconds between two fetches of the nearby cars. */
    const val CANDIDATES_POLL_SECONDS = 10L

    /** The repeatWhen handler of the candidates poll: each fetch repeats after the poll delay. */
    @JvmStatic
    fun repeatCandidates(completions: Observable<Any>): Observable<Any> =
        completions.delay(CANDIDATES_POLL_SECONDS, TimeUnit.SECONDS)
}
