/*
 * Fits char arrays to ArrayCodec, which calls sizeOf and writeElement for each index when writing
 * and newArray when reading.
 */
package unnamed

/** Serializer of [CharArray]: its size, then each element. */
object CharArrayCodec : ArrayCodec<CharArray>(CharCodec.descriptor as PrimitiveDescriptor) {
    override fun sizeOf(value: CharArray): Int = value.size

    override fun writeElement(writer: ValueWriter, value: CharArray, index: Int) {
        writer.writeChar(value[index])
    }

    /**
     * Indices are read in order, starting at 0.
     */
    override fun newArray(size: Int, reader: (Int) -> ValueReader): CharArray = CharArray(size) { reader(it).readChar() }
}
