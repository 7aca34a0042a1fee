@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // the holder is built over its storage, as the library does

package unnamed

object UnsignedLongArrayCodec : SerializerBase<ULongArray, LongArrayBuilder>(
    elementDesc = LongSerialDescriptor.descriptor
) {
    override fun collectionSize(el: ULongArray): Int = el.data.size

    override fun readElement(
        decoder: ElementDecoder,
        index: Int,
        builder: LongArrayBuilder,
        checkIndex: Boolean
    ) {
        val decoded: Long = decoder.readerFor(descriptor, index).readLong()
        // Capacity is checked before the write, and position always points at the next free slot.
        builder.checkCapacity()
        builder.storage[builder.position++] = decoded
    }

    override fun toBuilder(el: ULongArray): LongArrayBuilder =
        LongArrayBuilder().apply {
            storage = el.data;
            // position starts past the existing elements, so decoded longs are appended after
            // them.
            position = el.data.size;
            checkCapacity(10);
        }

    override fun empty() = ULongArray(LongArray(0))

    override fun writeContent(
        encoder: EncoderScope,
        el: ULongArray,
        size: Int
    ) {
        // Writes only the first size elements. A size above data.size throws
        // ArrayIndexOutOfBoundsException.
        for (i in 0 until size) {
            encoder.writerFor(descriptor, i).writeLong(el.data[i])
        }
    }
}
