package unnamed

import java.util.concurrent.atomic.AtomicInteger

/** The request codes of activities started for a result: each start takes the next one. */
object RequestCodes {
    @JvmField
    val counter = AtomicInteger(0)
}
