package unnamed

/** Serializer of [ULong], written as one long with the same bits (an inline value). */
object UnsignedLongCodec : Codec<ULong> {
    override val descriptor: TypeDescriptor = LongSerialDescriptor.descriptor

    override fun serialize(writer: ValueWriter, value: ULong) {
        writer.writeLong(value.toLong())
    }

    override fun deserialize(reader: ValueReader): ULong = reader.readLong().toULong()
}
