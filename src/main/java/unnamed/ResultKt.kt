@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

/**
 * Raw resume values of coroutine state machines: a value, or the stdlib's failure holder.
 */
object ResultKt {
    /**
     * Rethrows the exception when [result] is a failure; any other value passes.
     */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }

    /**
     * The value a [Result] holds as the state machines see it: the value itself, or the failure.
     */
    @JvmStatic
    fun rawValue(result: Result<Any?>): Any? = result.value
}
