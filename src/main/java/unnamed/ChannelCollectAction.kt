/*
 * Builds a flow from the transition through AppLogHolder.createFlow and collects it into a
 * FlowWrapper bound to the caller's scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ChannelCollectAction constructor(
  val transition: ExpandTransition,
  val helper: AnimatedFloat,
) {
  suspend operator fun invoke(coroutineScope: CoroutineScope) {
    val flow = AppLogHolder.createFlow(StateSupplier(transition, 7))
    val collector = FlowWrapper(0, helper, coroutineScope)
    flow.collect(collector)
  }
}
