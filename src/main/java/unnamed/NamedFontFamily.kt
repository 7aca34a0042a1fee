/*
 * Font family carrying a name, whose string form is just fontFamilyName.
 */
package unnamed

class NamedFontFamily(
    val name: String,
    val fontFamilyName: String,
) : FontFamilyBase() {
    override fun toString(): String = fontFamilyName
}
