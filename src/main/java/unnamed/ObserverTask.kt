package unnamed

/** Observer tasks: kind 13 sends [observer]'s change notifications. */
class ObserverTask(private val observer: ApplyObserver, private val kind: Int) : LambdaBase(0), () -> Unit {
    override fun invoke() {
        observer.sendNotifications()
    }
}
