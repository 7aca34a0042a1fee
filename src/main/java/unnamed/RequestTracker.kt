package unnamed

/** The name and start time of one backend call, for [TrackedResponseMapper]. [index] is the merged class's case number. */
class RequestTracker(@JvmField val index: Int, @JvmField val name: String, @JvmField val startTime: Long)
