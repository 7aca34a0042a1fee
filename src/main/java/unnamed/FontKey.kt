/*
 * Wraps a font descriptor as a key whose equality and hash depend on the font alone; toString
 * always prints the loader key as null.
 */
package unnamed

internal data class FontKey(
    val font: FontDescriptor,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontKey) return false
        if (font != other.font) return false
        return true
    }

    override fun hashCode(): Int {
        var result = font.hashCode()
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "Key(font=$font, loaderKey=null)"
    }
}
