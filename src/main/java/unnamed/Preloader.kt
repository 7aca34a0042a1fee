package unnamed

/** Loads something ahead of its first use through [loader]. */
class Preloader(val loader: Loader) {
    fun interface Loader {
        suspend fun load(key: Any?): Any?
    }
}
