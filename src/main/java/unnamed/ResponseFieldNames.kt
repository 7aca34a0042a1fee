package unnamed

/** The response field names a generated adapter selects by position. */
object ResponseFieldNames {
    @JvmStatic
    fun listOf(vararg names: String): List<String> = names.toList()
}
