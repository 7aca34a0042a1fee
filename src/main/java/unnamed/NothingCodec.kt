package unnamed

/** Serializer of Nothing: there are no values, so both directions fail. */
object NothingCodec : Codec<Nothing> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.Nothing")

    override fun serialize(writer: ValueWriter, value: Nothing) {
        throw IllegalStateException("'kotlin.Nothing' does not have instances")
    }

    override fun deserialize(reader: ValueReader): Nothing {
        throw IllegalStateException("'kotlin.Nothing' does not have instances")
    }
}
