package unnamed

/** Serializer of [Int], written as one int. */
object IntCodec : Codec<Int> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.Int")

    override fun serialize(writer: ValueWriter, value: Int) {
        writer.writeInt(value)
    }

    override fun deserialize(reader: ValueReader): Int = reader.readInt()
}
