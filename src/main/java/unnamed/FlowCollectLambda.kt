/*
 * Coroutine body that mirrors one state into another: it collects a snapshotFlow reading source
 * and writes each value into resultState through StateCollector. invoke makes a fresh copy per
 * call, so each run has its own label.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation

class FlowCollectLambda(
    val source: State<Any?>,
    val resultState: MutableState<Any?>,
    continuation: Continuation<Unit>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(value: Any?, continuation: Continuation<Unit>): Continuation<Unit> {
        return FlowCollectLambda(source, resultState, continuation)
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<Unit>) as FlowCollectLambda)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        return when (label) {
            0 -> {
                ResultKt.throwOnFailure(`$result`)
                val flow = ComposeUtils.snapshotFlow(ReadStateLambda(source, 0))
                val collector = StateCollector(resultState, 0)
                // The label is set before collecting so a resume after suspension goes to branch
                // 1, which only rethrows a failure; any other label throws because the body was
                // never started.
                label = 1
                if (flow.collect(collector, this) !== CoroutineSingletons.COROUTINE_SUSPENDED) {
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
