/*
 * Serializes a UByteArray as indexed single-byte elements through the collection serializer base.
 * Decoding appends bytes into a growable builder, which can start from an existing array's
 * storage.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // the holder is built over its storage, as the library does

package unnamed

internal object ByteArrayHolderSerializer : SerializerBase<UByteArray, ByteArrayHolderBuilder>(
    ByteArrayDescriptor
) {
    override fun collectionSize(el: UByteArray): Int {
        val array: ByteArray = el.content
        return array.size
    }

    /**
     * The byte goes at position, not at i, after room is made, so elements land in read order.
     */
    override fun readElement(decoder: ElementDecoder, i: Int, builder: ByteArrayHolderBuilder, checkIndex: Boolean) {
        val value = decoder.readerFor(ByteArrayHolderSerializer.descriptor, i).readByte()
        builder.ensureCapacity()
        builder.buffer[builder.position++] = value
    }

    override fun toBuilder(el: UByteArray): ByteArrayHolderBuilder {
        val array: ByteArray = el.content
        val byteArrayBuilder = ByteArrayHolderBuilder()
        byteArrayBuilder.buffer = array
        byteArrayBuilder.position = array.size
        // The builder starts over the array's own storage with position at its end, so decoded
        // bytes are appended after the existing ones.
        byteArrayBuilder.ensureCapacity(10)
        return byteArrayBuilder
    }

    override fun empty(): UByteArray = UByteArray(ByteArray(0))

    override fun writeContent(encoder: EncoderScope, el: UByteArray, size: Int) {
        val array: ByteArray = el.content
        // Only the first size bytes are written, each under its own index: size 3 writes indices
        // 0, 1, 2.
        for (index in 0 until size) {
            encoder.writerFor(ByteArrayHolderSerializer.descriptor, index).writeByte(array[index])
        }
    }
}
