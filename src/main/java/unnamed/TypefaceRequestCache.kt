package unnamed

/** The typeface request cache: [resultCache] holds the results, guarded by the lock [lock]. */
class TypefaceRequestCache {
    @JvmField
    val lock = Any()

    @JvmField
    val resultCache = LruCache(16)
}
