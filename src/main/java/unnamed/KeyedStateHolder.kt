package unnamed

/** Keeps the saved state of content by key: [KeyedContent] composes content under [key] with its saved state restored. */
interface KeyedStateHolder {
    fun KeyedContent(key: Any?, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int)
}
