package unnamed

/** The process-wide font caches: one for typeface requests, one for asynchronously loaded fonts. */
object GlobalFontCaches {
    @JvmField
    val typefaceRequestCache = TypefaceRequestCache()

    @JvmField
    val asyncTypefaceCache = LruCache(16)
}
