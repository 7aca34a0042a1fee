/*
 * Splits text at each match of any non-empty delimiter and keeps the empty pieces between adjacent
 * matches.
 */
package unnamed

/** Splits text at any of several delimiters. */
object StringSplitter {
    @JvmStatic
    fun splitBy(input: CharSequence, delimiters: Array<String>, ignoreCase: Boolean = false): List<String> {
        // With no usable delimiter, the whole input comes back as one piece.
        if (delimiters.isEmpty() || delimiters.all { it.isEmpty() }) return listOf(input.toString())
        val search = AnyOfSearch(delimiters.filter { it.isNotEmpty() }, ignoreCase)
        val parts = ArrayList<String>()
        var start = 0
        while (true) {
            val found = search(input, start)
            if (found == null) {
                parts.add(input.substring(start))
                return parts
            }
            parts.add(input.substring(start, found.first))
            // found pairs the match's index with its length, so "a,,b" split at "," gives "a", "",
            // "b".
            start = found.first + found.second
        }
    }
}
