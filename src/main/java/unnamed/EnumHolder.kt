package unnamed

/** The descriptor of an enum: its serial name and the names of its constants. */
class EnumHolder(val serialName: String, override val elementsCount: Int) : TypeDescriptor {
    private val names = ArrayList<String>(elementsCount)
    private val optional = ArrayList<Boolean>(elementsCount)

    fun addElement(name: String, isOptional: Boolean) {
        names.add(name)
        optional.add(isOptional)
    }

    override fun serialName(): String = serialName

    override fun getElementName(index: Int): String = names[index]

    fun isElementOptional(index: Int): Boolean = optional[index]

    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}
