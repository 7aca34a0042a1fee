/*
 * Encodes a UIntArray through ArrayCodec. Each element is written as a signed int with the same
 * bits and read back with toUInt, so 4294967295u goes out as -1.
 */
package unnamed

/** Serializer of [UIntArray]: its size, then each element. */
object UnsignedIntArrayCodec : ArrayCodec<UIntArray>(UnsignedIntCodec.descriptor as PrimitiveDescriptor) {
    override fun sizeOf(value: UIntArray): Int = value.size

    override fun writeElement(writer: ValueWriter, value: UIntArray, index: Int) {
        writer.writeInt(value[index].toInt())
    }

    override fun newArray(size: Int, reader: (Int) -> ValueReader): UIntArray = UIntArray(size) { reader(it).readInt().toUInt() }
}
