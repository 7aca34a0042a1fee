package unnamed

/** Word matching for searches. */
object StringMatch {
    /** Whether a word of [text] (words split at spaces) starts with [word]. */
    @JvmStatic
    fun matchesWord(text: String, word: String, ignoreCase: Boolean): Boolean =
        text.split(' ').any { it.startsWith(word, ignoreCase) }
}
