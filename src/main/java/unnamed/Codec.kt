package unnamed

/** The serializer of one type: its [descriptor], and how a value is written to and read back from a format. */
interface Codec<T> {
    val descriptor: TypeDescriptor

    fun serialize(writer: ValueWriter, value: T)

    fun deserialize(reader: ValueReader): T
}
