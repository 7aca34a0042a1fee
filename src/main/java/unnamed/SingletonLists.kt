/*
 * Wraps one value, null included, in a read-only list of size one.
 */
package unnamed

/** One-element lists. */
object SingletonLists {
    @JvmStatic
    fun of(element: Any?): List<Any?> = listOf(element)
}
