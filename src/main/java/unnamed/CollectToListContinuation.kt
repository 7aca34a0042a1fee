package unnamed

suspend fun Flowable.collectToList(source: Alignment) {
    // Each call builds a new list. The cast throws if the receiver is not a SessionHolder.
    val list = ArrayList<Any>()
    (this as SessionHolder).flow.collect(ListCollector(list, source, 2))
}
