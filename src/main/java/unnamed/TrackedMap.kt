package unnamed

/** A map that counts its modifications in its [currentState], so entry iterators can detect changes made behind them. */
open class TrackedMap<K, V> : AbstractMutableMap<K, V>() {
    private var map = LinkedHashMap<K, V>()
    private val state = State()

    fun currentState(): State = state

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = map.entries

    override fun put(key: K, value: V): V? {
        val previous = map.put(key, value)
        state.modCount++
        return previous
    }

    override fun remove(key: K): V? {
        // A new map, so that entry iterators already handed out go on over the old one.
        map = LinkedHashMap(map)
        val removed = map.remove(key)
        state.modCount++
        return removed
    }

    override fun clear() {
        map.clear()
        state.modCount++
    }

    class State {
        @JvmField
        var modCount: Int = 0
    }
}
