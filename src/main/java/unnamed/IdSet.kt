package unnamed

/** An immutable set of snapshot ids (the ids a snapshot must treat as invalid). */
class IdSet private constructor(private val ids: Set<Int>) : Iterable<Int> {
    fun get(id: Int): Boolean = id in ids

    fun set(id: Int): IdSet = if (id in ids) this else IdSet(ids + id)

    fun clear(id: Int): IdSet = if (id in ids) IdSet(ids - id) else this

    override fun iterator(): Iterator<Int> = ids.sorted().iterator()

    override fun equals(other: Any?): Boolean = other is IdSet && other.ids == ids

    override fun hashCode(): Int = ids.hashCode()

    override fun toString(): String = ids.sorted().joinToString(prefix = "[", postfix = "]")

    companion object {
        @JvmField
        val EMPTY = IdSet(emptySet())
    }
}
