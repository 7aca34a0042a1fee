package unnamed

/** The descriptor of an enum: its serial name and the names of its constants. */
class EnumHolder(val serialName: String, override val elementsCount: Int) : TypeDescriptor {
    private val names = ArrayList<String>(elementsCount)
    fun addElement(name: String, @Suppress("UNUSED_PARAMETER") isOptional: Boolean) {
        names.add(name)
    }

    override fun serialName(): String = serialName

    override fun getElementName(index: Int): String = names[index]

    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}
