package unnamed

import java.util.concurrent.ConcurrentHashMap

/** The jobs now running, by key, so that one key runs one job at a time. */
open class RequestRegistry {
    val activeJobs: MutableMap<RequestKey, Any> = ConcurrentHashMap()
}
