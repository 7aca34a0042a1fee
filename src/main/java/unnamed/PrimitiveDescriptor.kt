package unnamed

/** The descriptor of a primitive (or inline unsigned) type, known by its serial name such as "kotlin.Int". */
open class PrimitiveDescriptor(
    val name: String,
    override val isInline: Boolean = false
) : TypeDescriptor {
    override fun serialName(): String = name

    override fun toString(): String = name
}
