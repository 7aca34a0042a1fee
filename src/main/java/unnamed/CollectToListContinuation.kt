package unnamed

suspend fun Flowable.collectToList(source: Alignment): List<Any> {
    // Each call builds a new list.
    val list = ArrayList<Any>()
    this.flow.collect(ListCollector(list, source, 2))
    return list
}
