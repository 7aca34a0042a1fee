/*
 * Matches when any space-separated piece of text begins with word, e.g. "New York" with "yo"
 * ignoring case.
 */
package unnamed

/** Word matching for searches. */
object StringMatch {
    @JvmStatic
    fun matchesWord(text: String, word: String, ignoreCase: Boolean): Boolean =
        text.split(' ').any { it.startsWith(word, ignoreCase) }
}
