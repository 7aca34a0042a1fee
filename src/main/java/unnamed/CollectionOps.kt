/*
 * Concatenates two collections into a new list, first's elements then second's.
 */
package unnamed

/** Collection helpers. */
object CollectionOps {
    @JvmStatic
    fun plus(first: Collection<*>, second: Iterable<*>): List<Any?> = first + second
}
