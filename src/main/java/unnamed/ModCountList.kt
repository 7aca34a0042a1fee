/*
 * Wraps an ArrayList, and every set, add and removeAt passes through it and raises modCount.
 * currentModCount exposes that count, and each iterator method hands out a ModCountListIterator
 * built on this list.
 */
package unnamed

/** A list that counts its modifications, so iterators can detect changes made behind them. */
open class ModCountList(elements: Collection<Any?> = emptyList()) : AbstractMutableList<Any?>() {
    private val items = ArrayList<Any?>(elements)
    private var modCount = 0

    fun currentModCount(): Int = modCount

    override val size: Int get() = items.size

    override fun get(index: Int): Any? = items[index]

    override fun set(index: Int, element: Any?): Any? {
        // The count goes up only after the underlying call returns, so an index out of range
        // leaves it unchanged.
        val previous = items.set(index, element)
        modCount++
        return previous
    }

    override fun add(index: Int, element: Any?) {
        items.add(index, element)
        modCount++
    }

    override fun removeAt(index: Int): Any? {
        val removed = items.removeAt(index)
        modCount++
        return removed
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> = ModCountListIterator(this, index)

    override fun iterator(): MutableIterator<Any?> = listIterator(0)

    override fun listIterator(): MutableListIterator<Any?> = listIterator(0)
}
