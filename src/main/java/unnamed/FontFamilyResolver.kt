package unnamed

class FontFamilyResolver(
    val platformFontLoader: ac,
    platformResolveInterceptor: cc,
) : uf1 {

    val platformResolveInterceptor: eh3 = platformResolveInterceptor
    val typefaceRequestCache: ty4 = xf1.a
    val fontListAdapter: cg1 = cg1(xf1.b)
    val platformFamilyAdapter: q42 = q42(15)
    val asyncListener: ya = ya(this, 4)

    fun getOrLoadTypeface(typefaceRequest: gx4): jx4 {

        val cache = typefaceRequestCache
        val resolveTypeface = pu(22, this, typefaceRequest)

        // The lock covers only cache reads and writes. Loading runs outside it, so a slow font
        // never blocks other lookups.
        synchronized(cache.c) {
            val cached = (cache.d as qg2).a(typefaceRequest) as jx4?
            if (cached != null) {
                // A cached entry is returned only while d() holds. Otherwise it is evicted and
                // loaded again.
                if (cached.d()) {
                    return cached
                }
                (cache.d as qg2).c(typefaceRequest)
            }
        }

        val result = try {
            resolveTypeface.invoke(
                pu(23, cache, typefaceRequest)
            ) as jx4
        } catch (e: Exception) {
            // Any failure during loading is rethrown as IllegalStateException, with the original
            // as its cause.
            throw IllegalStateException("Could not load font", e)
        }

        synchronized(cache.c) {
            // Another thread may have stored a result during the load. The first stored entry
            // wins, and results failing d() are never cached.
            if ((cache.d as qg2).a(typefaceRequest) == null
                && result.d()
            ) {
                (cache.d as qg2).b(typefaceRequest, result)
            }
        }

        return result
    }

    fun resolveFontFamily(
        fontFamily: vf1?,
        fontWeight: vg1,
        style: Int,
        synthesis: Int,
    ) = platformResolveInterceptor.run {
        val family = b(fontFamily)
        val weight = d(fontWeight)
        val fontStyle = a(style)
        val fontSynthesis = c(synthesis)
        getOrLoadTypeface(gx4(family, weight, fontStyle, fontSynthesis, platformFontLoader.cacheKey))
    }

}
