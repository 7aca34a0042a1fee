package unnamed

/** Runnables built from lambdas; kind 17 expires a [HandlerWorker]'s token. */
class RunnableLambdas(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            17 -> (target as HandlerWorker).expire()
            else -> (target as () -> Any?).invoke()
        }
    }
}
