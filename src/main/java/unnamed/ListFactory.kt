package unnamed

/**
 * Lists of response names for the generated adapters. A single array argument gives its elements,
 * as the spread call does.
 */
object ListFactory {
    fun <T> listOf(vararg elements: T): List<T> = elements.toList()

    fun <T> listOf(elements: Array<T>): List<T> = elements.toList()

    fun <T> of(vararg elements: T): List<T> = elements.toList()

    fun <T> of(elements: Array<T>): List<T> = elements.toList()
}
