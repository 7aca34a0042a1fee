package unnamed

/** Callbacks of a font resolver: kind 4 is called when an asynchronous font finished loading and drops the request's cached entry. */
class FontLoadedCallback(private val resolver: FontFamilyResolver, private val kind: Int) : LambdaBase(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val request = p1 as TypefaceRequest
        val cache = resolver.typefaceRequestCache
        synchronized(cache.lock) {
            cache.resultCache.remove(request)
        }
        return Unit
    }
}
