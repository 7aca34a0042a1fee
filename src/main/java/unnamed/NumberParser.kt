/*
 * Converts text to a Double or a BigDecimal only when the whole string matches FloatFormat.regex.
 * A string that fails the pattern or the parse yields null instead of an exception.
 */
package unnamed

import java.math.BigDecimal

open class NumberParser : TextFunctions {
    constructor() : super(0)

    constructor(i: Int) : super(0)

    companion object {
        @JvmStatic
        fun parseDouble(str: String): Double? {
            return try {
                // Regex.matches tests the entire input, so text the pattern rejects returns null
                // before parsing is attempted.
                if (FloatFormat.regex.matches(str)) java.lang.Double.parseDouble(str) else null
            } catch (e: NumberFormatException) {
                null
            }
        }

        @JvmStatic
        fun parseBigDecimal(str: String): BigDecimal? {
            return try {
                if (FloatFormat.regex.matches(str)) {
                    BigDecimal(str)
                } else null
            } catch (e: NumberFormatException) {
                null
            }
        }
    }
}
