package unnamed

/**
 * Collection helpers.
 */
object CollectionOps {
    /** The elements of [first] followed by those of [second]. */
    @JvmStatic
    fun plus(first: Collection<*>, second: Iterable<*>): List<Any?> = first + second
}
