package unnamed

/** Collection helpers of the locale lists. */
object CollectionUtils {
    @JvmStatic
    fun <T> plus(first: Collection<T>, second: Iterable<T>): List<T> = first + second

    @JvmStatic
    fun <T : Comparable<T>> sorted(values: Iterable<T>): List<T> = values.sorted()

    @JvmStatic
    fun <T> toList(values: Iterable<T>): List<T> = values.toList()

    @JvmStatic
    fun <T> distinct(values: Iterable<T>): List<T> = values.distinct()
}
