/*
 * Fits byte arrays to ArrayCodec, which calls sizeOf and writeElement for each index when writing
 * and newArray when reading.
 */
package unnamed

/** Serializer of [ByteArray]: its size, then each element. */
object ByteArrayCodec : ArrayCodec<ByteArray>(ByteCodec.descriptor as PrimitiveDescriptor) {
    override fun sizeOf(value: ByteArray): Int = value.size

    override fun writeElement(writer: ValueWriter, value: ByteArray, index: Int) {
        writer.writeByte(value[index])
    }

    /**
     * Indices are read in order, starting at 0.
     */
    override fun newArray(size: Int, reader: (Int) -> ValueReader): ByteArray = ByteArray(size) { reader(it).readByte() }
}
