package unnamed

/** String concatenation. */
object Concat {
    @JvmStatic
    fun of(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }
}
