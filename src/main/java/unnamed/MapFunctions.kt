/*
 * Sets how far apart the map screen's candidate polls are.
 */
package unnamed

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** Timing of the map screen's polls. */
object MapFunctions {
    const val CANDIDATES_POLL_SECONDS = 10L

    /**
     * Each completion is passed on ten seconds late, and an error is passed on at once.
     */
    @JvmStatic
    fun repeatCandidates(completions: Observable<Any>): Observable<Any> =
        completions.delay(CANDIDATES_POLL_SECONDS, TimeUnit.SECONDS)
}
