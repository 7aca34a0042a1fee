/*
 * Serializes double arrays element by element through the shared double descriptor.
 */
package unnamed

/** Serializer of [DoubleArray]: its size, then each element. */
object DoubleArrayCodec : ArrayCodec<DoubleArray>(DoubleCodec.descriptor as PrimitiveDescriptor) {
    override fun sizeOf(value: DoubleArray): Int = value.size

    override fun writeElement(writer: ValueWriter, value: DoubleArray, index: Int) {
        writer.writeDouble(value[index])
    }

    /**
     * Element i is read from the reader that index i yields.
     */
    override fun newArray(size: Int, reader: (Int) -> ValueReader): DoubleArray = DoubleArray(size) { reader(it).readDouble() }
}
