package unnamed

/** A font and the cache key of the loader that loads it. */
data class FontDescriptor(val font: androidx.compose.ui.text.font.Font, val loaderKey: Any?)
