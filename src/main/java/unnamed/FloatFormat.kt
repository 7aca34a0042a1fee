package unnamed

/** The floating-point literal grammar that Double.parseDouble accepts (decimal, hex, NaN, Infinity, optional type suffix and surrounding blanks). */
object FloatFormat {
    private const val DIGITS = "(\\p{Digit}+)"
    private const val HEX_DIGITS = "(\\p{XDigit}+)"
    private const val EXP = "[eE][+-]?$DIGITS"
    private const val HEX_STRING = "(0[xX]$HEX_DIGITS(\\.)?)|(0[xX]$HEX_DIGITS?(\\.)$HEX_DIGITS)"
    private const val NUMBER = "($DIGITS(\\.)?($DIGITS?)($EXP)?)|(\\.($DIGITS)($EXP)?)|(($HEX_STRING)[pP][+-]?$DIGITS)"

    @JvmField
    val regex = Regex("[\\x00-\\x20]*[+-]?(NaN|Infinity|(($NUMBER)[fFdD]?))[\\x00-\\x20]*")
}
