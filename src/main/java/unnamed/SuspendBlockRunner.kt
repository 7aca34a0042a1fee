/*
 * Works as a hand-written coroutine state machine. Label 0 starts block.execute with this runner
 * as its continuation, label 1 handles the resumption after the block suspended, and any other
 * label throws. create makes a fresh runner with the same block, owner and key, and invoke starts
 * that runner at once with Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the block and then removes the key from the owner's active jobs, also when the block fails.
 */
class SuspendBlockRunner(
  val block: SuspendBlock,
  val owner: RequestRegistry,
  val key: RequestKey,
  completion: Continuation<Unit>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  var label = 0

  override fun create(value: Any?, completion: Continuation<Unit>): Continuation<Unit> {
    return SuspendBlockRunner(block, owner, key, completion)
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return (create(p1 as CoroutineScope, p2 as Continuation<Unit>) as SuspendBlockRunner).invokeSuspend(Unit)
  }

  public override fun invokeSuspend(result: Any?): Any? {
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        ResultKt.throwOnFailure(result)
        try {
          // label is set before the call, so a resume after suspension enters branch 1.
          label = 1
          if (block.execute(this) === suspended) {
            return suspended
          }
        } catch (e: Throwable) {
          owner.activeJobs.remove(key)
          throw e
        }
      }
      // On resume, result carries the block's outcome, and a failure removes the key before
      // rethrowing.
      1 -> try {
        ResultKt.throwOnFailure(result)
      } catch (e: Throwable) {
        owner.activeJobs.remove(key)
        throw e
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    // Reached when the block finishes without suspending or resumes successfully.
    owner.activeJobs.remove(key)
    return Unit
  }
}
