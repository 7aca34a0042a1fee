package unnamed

/** Failures raised with a captured value. */
object Failures {
    @JvmStatic
    fun fail(value: Any?): Nothing {
        if (value is Throwable) throw value
        throw IllegalStateException(value.toString())
    }
}
