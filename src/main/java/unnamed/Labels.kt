package unnamed

/** Log texts with a label. */
object Labels {
    /** The label, a space and the text. */
    @JvmStatic
    fun labeled(label: String, text: String): String = "$label $text"
}
