package unnamed

/**
 * Builds a coroutine block that dispatches velocity through the scroll dispatcher, swapping the
 * argument order depending on consumed.
 */
fun TimedActionContinuation(
  consumed: Boolean,
  viewHolder: AndroidViewHolder,
  velocity: Long
): suspend CoroutineScope.() -> Unit = {
  if (consumed) {
    viewHolder.scrollDispatcher.dispatch(velocity, VelocityConstants.DEFAULT)
  } else {
    viewHolder.scrollDispatcher.dispatch(VelocityConstants.DEFAULT, velocity)
  }
}
