package unnamed

/** A growable stack of items over an array (Compose's MutableVector). */
class ItemVector<T>(var content: Array<T?>) {
    var size: Int = 0
        private set

    fun add(item: T) {
        if (size == content.size) content = content.copyOf(size * 2 + 1)
        content[size++] = item
    }

    fun removeLast(): T? {
        if (size == 0) return null
        val item = content[--size]
        content[size] = null
        return item
    }
}

/** The next pending item of [stack], or null when there is none (or no stack). */
fun <T> pop(stack: ItemVector<T>?): T? = stack?.removeLast()
