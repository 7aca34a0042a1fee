package unnamed

/**
 * Finds the first occurrence, at or after the start index, of any of the given [strings] in the input.
 *
 * @return a pair of the found index and the length of the matched string, or `null` if none of [strings] is found.
 */
internal class AnyOfSearch(
    val strings: List<String>,
    val ignoreCase: Boolean
) : Function2<CharSequence, Int, Pair<Int, Int>?> {
    override fun invoke(input: CharSequence, startIndex: Int): Pair<Int, Int>? {
        fun findAnyOf(startIndex: Int): Pair<Int, String>? {
            val firstIndex = startIndex.coerceAtLeast(0)
            val lastIndex = input.length

            return when {
                // single string use special faster logic
                !ignoreCase && strings.size == 1 -> {
                    val string = strings.single()
                    val foundIndex = input.indexOf(string, startIndex)
                    if (foundIndex < 0) null else foundIndex to string
                }
                // fallback for all other cases - multiple strings or case-insensitive search,
                // trying every string at every index
                else -> {
                    // Results are ordered first by index, then by list order, not by length. For
                    // example, ["bc", "b"] in "abc" from 0 gives (1, 2).
                    for (index in firstIndex..lastIndex) {
                        // regionMatches returns false when the string runs past the end of input,
                        // so indices up to input.length cannot overrun.
                        val matched = strings.find { it.regionMatches(0, input, index, it.length, ignoreCase) }
                        if (matched != null)
                            return index to matched
                    }
                    null
                }
            }
        }

        // The caller gets the match length rather than the matched string.
        return findAnyOf(startIndex)
            ?.let { (index, string) -> index to string.length }
    }
}
