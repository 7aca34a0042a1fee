package unnamed

/** Serializer of [UByte], written as one byte with the same bits (an inline value). */
object UnsignedByteCodec : Codec<UByte> {
    override val descriptor: TypeDescriptor = ByteArrayDescriptor

    override fun serialize(writer: ValueWriter, value: UByte) {
        writer.writeByte(value.toByte())
    }

    override fun deserialize(reader: ValueReader): UByte = reader.readByte().toUByte()
}
