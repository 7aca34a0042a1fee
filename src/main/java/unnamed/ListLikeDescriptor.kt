package unnamed

/** The descriptor of a list-like type: one element kind, [elementDescriptor], at every index. */
abstract class ListLikeDescriptor(val elementDescriptor: TypeDescriptor) : TypeDescriptor {
    override val elementsCount: Int
        get() = 1

    override fun getElementName(index: Int): String = index.toString()

    override fun equals(other: Any?): Boolean =
        other is ListLikeDescriptor && elementDescriptor == other.elementDescriptor &&
            serialName() == other.serialName()

    override fun hashCode(): Int = elementDescriptor.hashCode() * 31 + serialName().hashCode()

    override fun toString(): String = "${serialName()}($elementDescriptor)"
}
