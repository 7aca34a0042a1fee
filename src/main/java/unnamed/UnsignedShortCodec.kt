package unnamed

/** Serializer of [UShort], written as one short with the same bits (an inline value). */
object UnsignedShortCodec : Codec<UShort> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.UShort", true)

    override fun serialize(writer: ValueWriter, value: UShort) {
        writer.writeShort(value.toShort())
    }

    override fun deserialize(reader: ValueReader): UShort = reader.readShort().toUShort()
}
