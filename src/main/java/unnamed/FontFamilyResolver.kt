/*
 * Turns a font family, weight, style and synthesis into a typeface by first passing each value
 * through the platform resolve interceptor and then looking the resulting request up in a cache.
 * The cache's result map is only read or written while holding its lock, but the load itself runs
 * outside the lock. A result is returned from or stored in the cache only when it is marked
 * cacheable. Load failures surface as an IllegalStateException wrapping the cause.
 */
package unnamed

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

class FontFamilyResolver(
    val platformFontLoader: PlatformFontLoader,
    platformResolveInterceptor: AndroidFontResolveInterceptor,
) : FontResolver {

    val platformResolveInterceptor: PlatformResolveInterceptor = platformResolveInterceptor
    /**
     * Taken from GlobalFontCaches rather than created per instance, so this resolver reads and
     * writes the same request cache as anything else that takes it from there.
     */
    val typefaceRequestCache: TypefaceRequestCache = GlobalFontCaches.typefaceRequestCache
    val fontListAdapter: FontListFontFamilyTypefaceAdapter = FontListFontFamilyTypefaceAdapter(GlobalFontCaches.asyncTypefaceCache)
    val platformFamilyAdapter: PlatformFontFamilyTypefaceAdapter = PlatformFontFamilyTypefaceAdapter()
    val asyncListener: FontLoadedCallback = FontLoadedCallback(this)

    fun getOrLoadTypeface(typefaceRequest: TypefaceRequest): TypefaceResult {

        val cache = typefaceRequestCache
        val resolveTypeface = TypefaceResolveLambda(22, this, typefaceRequest)

        synchronized(cache.lock) {
            val cached = cache.resultCache.get(typefaceRequest) as TypefaceResult?
            if (cached != null) {
                // A cached entry is returned only while it is cacheable. Otherwise it is evicted and
                // loaded again.
                if (cached.cacheable) {
                    return cached
                }
                cache.resultCache.remove(typefaceRequest)
            }
        }

        // Runs outside the lock so a slow load does not block other threads' cache lookups, which
        // means two threads may load the same request at once.
        val result = try {
            resolveTypeface.invoke(
                TypefaceResolveLambda(23, cache, typefaceRequest)
            ) as TypefaceResult
        } catch (e: Exception) {
            throw IllegalStateException("Could not load font", e)
        }

        synchronized(cache.lock) {
            // Another thread may have stored a result during the load. The first stored entry
            // wins, and results that are not cacheable are never cached.
            if (cache.resultCache.get(typefaceRequest) == null
                && result.cacheable
            ) {
                cache.resultCache.put(typefaceRequest, result)
            }
        }

        return result
    }

    fun resolveFontFamily(
        fontFamily: FontFamily?,
        fontWeight: FontWeight,
        style: Int,
        synthesis: Int,
    ) = platformResolveInterceptor.run {
        val family = interceptFontFamily(fontFamily)
        val weight = interceptFontWeight(fontWeight)
        val fontStyle = interceptFontStyle(style)
        val fontSynthesis = interceptFontSynthesis(synthesis)
        // The loader's cache key is part of the request, so typefaces produced by different
        // platform loaders are cached under separate keys.
        getOrLoadTypeface(TypefaceRequest(family, weight, fontStyle, fontSynthesis, platformFontLoader.cacheKey))
    }

}
