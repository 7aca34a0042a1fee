package unnamed

/** Serializer of [Double], written as one double. */
object DoubleCodec : Codec<Double> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.Double")

    override fun serialize(writer: ValueWriter, value: Double) {
        writer.writeDouble(value)
    }

    override fun deserialize(reader: ValueReader): Double = reader.readDouble()
}
