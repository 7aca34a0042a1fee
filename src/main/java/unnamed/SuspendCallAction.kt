/*
 * Suspending action that passes its stored target and payload to the owner's callback.
 */
package unnamed

class SuspendCallAction constructor(
  val owner: ActionOwner,
  val target: ActionTarget,
  val payload: Any?,
) {
  suspend operator fun invoke() {
    owner.callback(target, payload)
  }
}
