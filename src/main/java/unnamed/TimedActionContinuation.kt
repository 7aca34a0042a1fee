package unnamed

fun TimedActionContinuation(
  reloadCallback: Boolean,
  mTransitController: AndroidViewHolder,
  period: Long
): suspend CoroutineScope.() -> Unit = {
  if (reloadCallback) {
    mTransitController.scrollDispatcher.dispatch(period, VelocityConstants.DEFAULT)
  } else {
    mTransitController.scrollDispatcher.dispatch(VelocityConstants.DEFAULT, period)
  }
}
