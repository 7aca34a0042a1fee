/*
 * Writes a short array as its size and then each element as one short, and reads it back the same
 * way.
 */
package unnamed

/** Serializer of [ShortArray]: its size, then each element. */
object ShortArrayCodec : ArrayCodec<ShortArray>(ShortCodec.descriptor as PrimitiveDescriptor) {
    override fun sizeOf(value: ShortArray): Int = value.size

    override fun writeElement(writer: ValueWriter, value: ShortArray, index: Int) {
        writer.writeShort(value[index])
    }

    /**
     * ShortArray's initializer runs indices from 0 upward, so elements are read in the order they
     * were written.
     */
    override fun newArray(size: Int, reader: (Int) -> ValueReader): ShortArray = ShortArray(size) { reader(it).readShort() }
}
