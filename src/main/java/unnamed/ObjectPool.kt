package unnamed

/** A pool of reusable objects (androidx Pools.Pool), as the job factories use it. */
typealias ObjectPool = androidx.core.util.Pools.Pool<Any>
