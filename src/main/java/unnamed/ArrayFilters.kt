package unnamed

/** Array filters. */
object ArrayFilters {
    @JvmStatic
    fun <T : Any> filterNotNull(values: Array<out T?>): List<T> = values.filterNotNull()
}
