package unnamed

/** Serializer of [kotlin.time.Duration], written as one ISO-8601 string such as PT1H30M. */
object DurationCodec : Codec<kotlin.time.Duration> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.time.Duration")

    override fun serialize(writer: ValueWriter, value: kotlin.time.Duration) {
        writer.writeString(value.toIsoString())
    }

    override fun deserialize(reader: ValueReader): kotlin.time.Duration = kotlin.time.Duration.parseIsoString(reader.readString())
}
