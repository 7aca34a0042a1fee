package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base of the hand-written coroutine state machines (the compiler's SuspendLambda). [invokeSuspend]
 * runs the next step with the raw resume value (a value, or a failure that
 * [ResultKt.throwOnFailure] rethrows) and returns [CoroutineSingletons.COROUTINE_SUSPENDED] when
 * it suspends; once a step finishes, [completion] is resumed with its result.
 */
abstract class SuspendLambda(val arity: Int, completion: Continuation<Unit>?) : Continuation<Any?> {
    @Suppress("UNCHECKED_CAST")
    val completion: Continuation<Any?>? = completion as Continuation<Any?>?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun invokeSuspend(result: Any?): Any?

    /**
     * Builds a fresh state machine for one call with the given receiver and completion.
     */
    open fun create(value: Any?, completion: Continuation<Unit>): Continuation<Unit> {
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
    }

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(ResultKt.rawValue(result))
            if (value === CoroutineSingletons.COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion?.resumeWith(outcome)
    }

    override fun toString(): String = "Continuation at ${javaClass.name}"
}
