/*
 * Fills `{key}` placeholders from a map, and strips accents for search matching.
 */
package unnamed

import java.text.Normalizer

/** Text templates with `{key}` placeholders, and text normalisation for search. */
object Patterns {
    private val PLACEHOLDER = Regex("\\{([A-Za-z0-9_]+)\\}")
    private val MARKS = Regex("\\p{Mn}+")

    @JvmStatic
    fun format(template: String, params: Map<String, Any?>): String =
        PLACEHOLDER.replace(template) { match ->
            val key = match.groupValues[1]
            // Unknown keys leave the placeholder as written. A key mapped to null gives "null".
            if (params.containsKey(key)) params[key].toString() else match.value
        }

    @JvmStatic
    fun normalize(text: String): String = MARKS.replace(Normalizer.normalize(text, Normalizer.Form.NFD), "")
}
