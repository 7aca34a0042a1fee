package unnamed

/** Serializer of [UInt], written as one int with the same bits (an inline value). */
object UnsignedIntCodec : Codec<UInt> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.UInt", true)

    override fun serialize(writer: ValueWriter, value: UInt) {
        writer.writeInt(value.toInt())
    }

    override fun deserialize(reader: ValueReader): UInt = reader.readInt().toUInt()
}
