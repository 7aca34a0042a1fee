package unnamed

/** Serializer of [Char], written as one char. */
object CharCodec : Codec<Char> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.Char")

    override fun serialize(writer: ValueWriter, value: Char) {
        writer.writeChar(value)
    }

    override fun deserialize(reader: ValueReader): Char = reader.readChar()
}
