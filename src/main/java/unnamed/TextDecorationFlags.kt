/*
 * Combines decorations by OR-ing their bit masks, and equality and hash use only the mask.
 */
package unnamed

/** Text decorations as flags: underline (1) and line-through (2) can be combined. */
class TextDecorationFlags(@JvmField val mask: Int) {
    /**
     * True when other adds no bits: 3 contains 1 because 3 or 1 is 3, but 1 does not contain 2
     * because 1 or 2 is 3.
     */
    fun contains(other: TextDecorationFlags): Boolean = (mask or other.mask) == mask

    operator fun plus(other: TextDecorationFlags): TextDecorationFlags = TextDecorationFlags(mask or other.mask)

    override fun equals(other: Any?): Boolean = other is TextDecorationFlags && other.mask == mask

    override fun hashCode(): Int = mask

    /**
     * Any mask other than 0, 1 or 2 prints as both decorations.
     */
    override fun toString(): String = when (mask) {
        0 -> "TextDecoration.None"
        1 -> "TextDecoration.Underline"
        2 -> "TextDecoration.LineThrough"
        else -> "TextDecoration[Underline, LineThrough]"
    }

    companion object {
        @JvmField
        val NONE = TextDecorationFlags(0)

        @JvmField
        val UNDERLINE = TextDecorationFlags(1)

        @JvmField
        val LINE_THROUGH = TextDecorationFlags(2)
    }
}
