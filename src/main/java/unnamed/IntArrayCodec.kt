/*
 * Serializes int arrays element by element, using the primitive int descriptor.
 */
package unnamed

/** Serializer of [IntArray]: its size, then each element. */
object IntArrayCodec : ArrayCodec<IntArray>(IntCodec.descriptor as PrimitiveDescriptor) {
    override fun sizeOf(value: IntArray): Int = value.size

    override fun writeElement(writer: ValueWriter, value: IntArray, index: Int) {
        writer.writeInt(value[index])
    }

    /**
     * Elements are read in index order; for example, size 2 reads element 0, then element 1.
     */
    override fun newArray(size: Int, reader: (Int) -> ValueReader): IntArray = IntArray(size) { reader(it).readInt() }
}
