package unnamed

/** Serializer of [Long], written as one long. */
object LongCodec : Codec<Long> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.Long")

    override fun serialize(writer: ValueWriter, value: Long) {
        writer.writeLong(value)
    }

    override fun deserialize(reader: ValueReader): Long = reader.readLong()
}
