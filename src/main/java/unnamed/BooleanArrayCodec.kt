/*
 * Serializes a BooleanArray element by element through ArrayCodec, reading each element back with
 * its own indexed reader while building the array.
 */
package unnamed

/** Serializer of [BooleanArray]: its size, then each element. */
object BooleanArrayCodec : ArrayCodec<BooleanArray>(BooleanCodec.descriptor as PrimitiveDescriptor) {
    override fun sizeOf(value: BooleanArray): Int = value.size

    override fun writeElement(writer: ValueWriter, value: BooleanArray, index: Int) {
        writer.writeBoolean(value[index])
    }

    override fun newArray(size: Int, reader: (Int) -> ValueReader): BooleanArray = BooleanArray(size) { reader(it).readBoolean() }
}
