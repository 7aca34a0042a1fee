package unnamed

import java.util.concurrent.atomic.AtomicReference

/** Collects the states that applied snapshots changed: [pendingChanges] gathers the applied sets (one set, or a list of them) until they are drained into the changed states. */
class ApplyObserver(
    val onChangedExecutor: (() -> Unit) -> Unit,
    private val onChanged: (Set<Any?>) -> Unit,
) {
    val pendingChanges = AtomicReference<Any?>(null)

    private val changed = LinkedHashSet<Any?>()

    fun sendNotifications() {
        val states = synchronized(changed) {
            val copy = changed.toSet()
            changed.clear()
            copy
        }
        if (states.isNotEmpty()) onChanged(states)
    }

    companion object {
        @JvmStatic
        fun drainChanges(observer: ApplyObserver): Boolean {
            var any = false
            while (true) {
                val pending = observer.pendingChanges.getAndSet(null) ?: break
                val sets: List<*> = if (pending is Set<*>) listOf(pending) else pending as List<*>
                synchronized(observer.changed) {
                    for (set in sets) {
                        for (state in set as Set<*>) {
                            if (observer.changed.add(state)) any = true
                        }
                    }
                }
            }
            return any
        }
    }
}
