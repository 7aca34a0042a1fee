package unnamed

/** Serializer of [Byte], written as one byte. */
object ByteCodec : Codec<Byte> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.Byte")

    override fun serialize(writer: ValueWriter, value: Byte) {
        writer.writeByte(value)
    }

    override fun deserialize(reader: ValueReader): Byte = reader.readByte()
}
