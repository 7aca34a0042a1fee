package unnamed

import java.util.ConcurrentModificationException

/**
 * index is the cursor position minus one, so nextIndex() starts at startIndex. Any list change not
 * made through this iterator throws ConcurrentModificationException on the next checked call.
 */
class ModCountListIterator(
    private val list: ModCountList,
    startIndex: Int
) : MutableListIterator<Any?> {

    private var index = startIndex - 1

    /** Where the element that next() or previous() returned last stands; remove() and set() act on it. */
    private var last = -1

    private var expectedModCount: Int = list.currentModCount()

    override fun add(element: Any?) {
        checkModCount()

        // The new element goes right after the cursor and is stepped past, so next() returns what
        // followed it. The mod count is then taken again.
        list.add(index + 1, element)

        index++

        expectedModCount = list.currentModCount()
    }

    private fun checkModCount() {
        if (list.currentModCount() != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }

    override fun hasNext(): Boolean {
        return index < list.size - 1
    }

    override fun hasPrevious(): Boolean {
        return index >= 0
    }

    override fun next(): Any? {
        checkModCount()

        IndexChecks.checkIndex(index + 1, list.size)

        return list[index + 1].also { index++; last = index }
    }

    override fun nextIndex(): Int {
        return index + 1
    }

    override fun previous(): Any? {
        checkModCount()

        IndexChecks.checkIndex(index, list.size)

        last = index
        return list[index--]
    }

    override fun previousIndex(): Int {
        return index
    }

    override fun remove() {
        checkModCount()

        // Removes the element last returned. After next() the cursor steps back, so the following
        // next() returns the element that moved into its place.
        list.removeAt(last)

        if (last <= index) index--
        last = -1

        expectedModCount = list.currentModCount()
    }

    override fun set(element: Any?) {
        checkModCount()

        list[last] = element

        expectedModCount = list.currentModCount()
    }

}
