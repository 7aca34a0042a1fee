package unnamed

/** Joining values into one text. */
object TextJoins {
    /**
     * The values' texts joined by [separator] between [prefix] and [postfix] (empty for null),
     * each made by [transform] if given. [mask] is the original call's default-argument mask.
     */
    @JvmStatic
    fun joinToString(
        values: Iterable<Any?>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?,
        transform: ((Any?) -> CharSequence)?, mask: Int
    ): String = values.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)
}
