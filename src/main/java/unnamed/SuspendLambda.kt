/*
 * Implements Continuation for hand-written coroutine state machines. resumeWith runs invokeSuspend
 * on the raw result and forwards its value, or the exception it throws, to completion unless the
 * step suspended. The context comes from completion, or is empty when there is none.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Base of the hand-written coroutine state machines (the compiler's SuspendLambda). */
abstract class SuspendLambda(val arity: Int, completion: Continuation<Unit>?) : Continuation<Any?> {
    @Suppress("UNCHECKED_CAST")
    val completion: Continuation<Any?>? = completion as Continuation<Any?>?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(value: Any?, completion: Continuation<Unit>): Continuation<Unit> {
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
    }

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(ResultKt.rawValue(result))
            // A suspended step returns without resuming completion; the machine is resumed again
            // later.
            if (value === CoroutineSingletons.COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion?.resumeWith(outcome)
    }

    override fun toString(): String = "Continuation at ${javaClass.name}"
}
