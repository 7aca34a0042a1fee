package unnamed

/** What a decode job is built from: the disk-cache [provider] and the [pool] it returns to. */
class CacheKey(val provider: Any?, val pool: Any?)
