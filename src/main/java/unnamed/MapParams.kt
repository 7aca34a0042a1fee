package unnamed

/** Builds the key/value map a `{key}` template is filled from. */
object MapParams {
    @JvmStatic
    fun of(vararg pairs: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*pairs)
}
