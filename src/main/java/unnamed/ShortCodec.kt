package unnamed

/** Serializer of [Short], written as one short. */
object ShortCodec : Codec<Short> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.Short")

    override fun serialize(writer: ValueWriter, value: Short) {
        writer.writeShort(value)
    }

    override fun deserialize(reader: ValueReader): Short = reader.readShort()
}
