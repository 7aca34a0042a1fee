package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Gives a [session] that runs and sends its values of type T to a collector. */
interface SessionSource<T> {
    val session: Session<T>

    fun interface Session<T> {
        suspend fun execute(collector: FlowCollector<T>)
    }
}
