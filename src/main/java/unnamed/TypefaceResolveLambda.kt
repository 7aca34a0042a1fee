package unnamed

/** Font resolution lambdas: kind 22 resolves [second] (a request) with [first] (the resolver), through the font list or the platform families; any other kind caches the result for [second] in [first]. */
class TypefaceResolveLambda(private val kind: Int, private val first: Any?, private val second: Any?) : LambdaBase(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            22 -> {
                val resolver = first as FontFamilyResolver
                val request = second as TypefaceRequest
                resolver.fontListAdapter.resolve(request, resolver.platformFontLoader)
                    ?: resolver.platformFamilyAdapter.resolve(request)
                    ?: throw IllegalStateException("Could not load font")
            }
            else -> {
                val cache = first as TypefaceRequestCache
                val result = p1 as TypefaceResult
                synchronized(cache.lock) {
                    if (result.cacheable) {
                        cache.resultCache.put(second, result)
                    } else {
                        cache.resultCache.remove(second)
                    }
                }
                Unit
            }
        }
    }
}
