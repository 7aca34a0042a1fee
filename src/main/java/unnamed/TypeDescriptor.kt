package unnamed

/** Describes a serializable type to a format: its serial name, whether it is an inline value class, and its elements. */
interface TypeDescriptor {
    fun serialName(): String

    val isInline: Boolean
        get() = false

    val elementsCount: Int
        get() = 0

    fun getElementName(index: Int): String = index.toString()
}
