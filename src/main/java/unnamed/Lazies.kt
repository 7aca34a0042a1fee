package unnamed

/** Lazily created dependencies: each is made by its provider on first use and kept. */
object Lazies {
    @JvmStatic
    fun create(provider: () -> Any?): LazyValue = LazyValue(provider)

    @JvmStatic
    fun lazy(initializer: () -> Any?): Lazy<Any?> = kotlin.lazy(initializer)
}

/** A value made by its provider on the first [getValue] call. */
class LazyValue(provider: () -> Any?) {
    private val holder = kotlin.lazy(provider)

    fun getValue(): Any? = holder.value
}
