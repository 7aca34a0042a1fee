package unnamed

/**
 * Failures raised with a captured value.
 */
object Failures {
    /** Throws: a Throwable is thrown as is, anything else inside an IllegalStateException. */
    @JvmStatic
    fun fail(value: Any?): Nothing {
        if (value is Throwable) throw value
        throw IllegalStateException(value.toString())
    }
}
