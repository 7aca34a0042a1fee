package unnamed

/** Several observers called as one, in order. */
class CombinedObserver(private val observers: List<Function1<Any, Unit>>, private val kind: Int) : LambdaBase(1), Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        for (observer in observers) observer.invoke(p1)
    }
}
