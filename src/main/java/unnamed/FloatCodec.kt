package unnamed

/** Serializer of [Float], written as one float. */
object FloatCodec : Codec<Float> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.Float")

    override fun serialize(writer: ValueWriter, value: Float) {
        writer.writeFloat(value)
    }

    override fun deserialize(reader: ValueReader): Float = reader.readFloat()
}
