/*
 * Runs suspend operations one at a time: dispatch sends each operation into an actor, and the
 * actor's single loop runs them in the order the channel receives them.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

class CableEventsHandler : CoroutineScope {
  val logger: Logger = Logger("CableEventsHandler")

  // Runs the queued operations one after another
  val eventChannel: SendChannel<suspend () -> Unit> = actor {
    for (operation in channel) {
      operation()
    }
  }

  fun dispatch(operation: suspend () -> Unit) {
    // Sending from a new coroutine keeps dispatch from blocking while the actor is still running
    // an earlier operation.
    launch { eventChannel.send(operation) }
  }

  override val coroutineContext: CoroutineContext
    get() = DispatcherHolder.dispatcher
}
