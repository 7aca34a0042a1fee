/*
 * Encodes a UShortArray through ArrayCodec. Each element is written as a signed short with the
 * same bits and restored with toUShort, so 65535u travels as -1 and comes back unchanged.
 */
package unnamed

/** Serializer of [UShortArray]: its size, then each element. */
object UnsignedShortArrayCodec : ArrayCodec<UShortArray>(UnsignedShortCodec.descriptor as PrimitiveDescriptor) {
    override fun sizeOf(value: UShortArray): Int = value.size

    override fun writeElement(writer: ValueWriter, value: UShortArray, index: Int) {
        writer.writeShort(value[index].toShort())
    }

    override fun newArray(size: Int, reader: (Int) -> ValueReader): UShortArray = UShortArray(size) { reader(it).readShort().toUShort() }
}
