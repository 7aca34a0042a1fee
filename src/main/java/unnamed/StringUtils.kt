package unnamed

/** Text checks of the forms. */
object StringUtils {
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()
}
