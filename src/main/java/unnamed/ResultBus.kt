package unnamed

/** Takes activity results in and hands them to whoever waits for them. */
interface ResultBus {
    fun handle(event: ResultEvent)
}
