package unnamed

import androidx.compose.ui.text.font.FontListFontFamily

/** Resolves families made of font files: the first font of the family that loads is used, and a loaded font is cached. */
class FontListFontFamilyTypefaceAdapter(private val asyncTypefaceCache: LruCache) {
    fun resolve(request: TypefaceRequest, loader: PlatformFontLoader): TypefaceResult? {
        val family = request.fontFamily as? FontListFontFamily ?: return null
        val fonts = family.fonts.sortedWith(compareBy({ it.style.value != request.fontStyle }, { kotlin.math.abs(it.weight.weight - request.fontWeight.weight) }))
        for (font in fonts) {
            val key = FontKey(FontDescriptor(font, loader.cacheKey))
            val cached = synchronized(asyncTypefaceCache) { asyncTypefaceCache.get(key) }
            if (cached != null) return TypefaceResult(cached)
            val loaded = loader.loadBlocking(font) ?: continue
            synchronized(asyncTypefaceCache) { asyncTypefaceCache.put(key, loaded) }
            return TypefaceResult(loaded)
        }
        return null
    }
}
