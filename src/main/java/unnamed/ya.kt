package unnamed

/** Callbacks of a font resolver: kind 4 is called when an asynchronous font finished loading and drops the request's cached entry. */
class ya(private val resolver: FontFamilyResolver, private val kind: Int) : LambdaBase(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val request = p1 as gx4
        val cache = resolver.typefaceRequestCache
        synchronized(cache.c) {
            (cache.d as qg2).c(request)
        }
        return Unit
    }
}
