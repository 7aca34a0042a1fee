package unnamed

/** Serializer of [String], written as one string. */
object StringCodec : Codec<String> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.String")

    override fun serialize(writer: ValueWriter, value: String) {
        writer.writeString(value)
    }

    override fun deserialize(reader: ValueReader): String = reader.readString()
}
