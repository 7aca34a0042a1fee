package unnamed

/** The callback of a font resolver that is called when an asynchronous font finished loading and drops the request's cached entry. */
class FontLoadedCallback(private val resolver: FontFamilyResolver) : LambdaBase(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val request = p1 as TypefaceRequest
        val cache = resolver.typefaceRequestCache
        synchronized(cache.lock) {
            cache.resultCache.remove(request)
        }
        return Unit
    }
}
