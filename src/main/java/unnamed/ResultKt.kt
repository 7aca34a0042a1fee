@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

/** Raw resume values of coroutine state machines: a value, or the stdlib's failure holder. */
object ResultKt {
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }

    @JvmStatic
    fun rawValue(result: Result<Any?>): Any? = result.value
}
