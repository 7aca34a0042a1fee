/*
 * Serializes one Boolean directly as a boolean value; BooleanArrayCodec builds on its descriptor
 * for its elements.
 */
package unnamed

/** Serializer of [Boolean], written as one boolean. */
object BooleanCodec : Codec<Boolean> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.Boolean")

    override fun serialize(writer: ValueWriter, value: Boolean) {
        writer.writeBoolean(value)
    }

    override fun deserialize(reader: ValueReader): Boolean = reader.readBoolean()
}
