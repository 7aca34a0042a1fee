package unnamed

import androidx.compose.ui.text.font.FontListFontFamily

/** Resolves families made of font files: the first font of the family that loads is used, and a loaded font is cached. */
class cg1(private val asyncTypefaceCache: qg2) {
    fun resolve(request: gx4, loader: ac): jx4? {
        val family = request.fontFamily as? FontListFontFamily ?: return null
        val fonts = family.fonts.sortedWith(compareBy({ it.style.value != request.fontStyle }, { kotlin.math.abs(it.weight.weight - request.fontWeight.weight) }))
        for (font in fonts) {
            val key = FontKey(FontDescriptor(font, loader.cacheKey))
            val cached = synchronized(asyncTypefaceCache) { asyncTypefaceCache.a(key) }
            if (cached != null) return jx4(cached)
            val loaded = loader.loadBlocking(font) ?: continue
            synchronized(asyncTypefaceCache) { asyncTypefaceCache.b(key, loaded) }
            return jx4(loaded)
        }
        return null
    }
}
