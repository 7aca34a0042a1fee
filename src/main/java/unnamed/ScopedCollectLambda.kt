/*
 * Coroutine body that runs consumer inside a ProduceStateScope built from state and the launching
 * scope's context. create keeps the scope argument on the new copy and invoke runs that copy, so
 * each run has its own scope and label.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation

class ScopedCollectLambda(
    val consumer: Function2<Any?, Any?, Any?>,
    val state: MutableState<Any?>,
    continuation: Continuation<Unit>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    var label = 0
    var scope: Any? = null

    override fun create(value: Any?, continuation: Continuation<Unit>): Continuation<Unit> {
        val result = ScopedCollectLambda(consumer, state, continuation)
        result.scope = value
        return result
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<Unit>) as ScopedCollectLambda)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        return when (label) {
            0 -> {
                ResultKt.throwOnFailure(`$result`)
                val scope = this.scope as CoroutineScope
                val scopedCollector = ProduceStateScope(state, scope.coroutineContext)
                // The label moves to 1 before the consumer runs, so a resume after suspension only
                // rethrows a failure and finishes; any other label throws.
                label = 1
                if (consumer.invoke(scopedCollector, this) !== CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit
                }
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            1 -> {
                ResultKt.throwOnFailure(`$result`)
                Unit
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine",
            )
        }
    }
}
