package unnamed

object LongArraySerializer : SerializerBase<LongArrayHolder, LongArrayBuilder>(
    elementDesc = LongSerialDescriptor.descriptor
) {
    override fun LongArrayHolder.collectionSize(): Int = data.size

    override fun readElement(
        decoder: Decoder2<LongArrayHolder>,
        index: Int,
        builder: LongArrayBuilder,
        checkIndex: Boolean
    ) {
        val decoded: Long = decoder.decodeElement(descriptor, index).decodeLong()
        // Capacity is checked before the write, and position always points at the next free slot.
        builder.checkCapacity()
        builder.storage[builder.position++] = decoded
    }

    override fun LongArrayHolder.toBuilder(): LongArrayBuilder =
        LongArrayBuilder().apply {
            storage = data;
            // position starts past the existing elements, so decoded longs are appended after
            // them.
            position = data.size;
            checkCapacity(10);
        }

    override fun emptyContent() = LongArrayHolder(LongArray(0))

    override fun writeContent(
        encoder: EncoderScope<LongArrayHolder>,
        content: LongArrayHolder,
        size: Int
    ) {
        // Writes only the first size elements. A size above data.size throws
        // ArrayIndexOutOfBoundsException.
        for (i in 0 until size) {
            encoder.encodeElement(descriptor, i).encodeLong(content.data[i])
        }
    }
}
