package unnamed

/** Hosts content by key (the saveable state of lazy items): [KeyedContent] composes content under [key]. */
interface KeyedContentHost {
    fun KeyedContent(key: Any?, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int)
}
