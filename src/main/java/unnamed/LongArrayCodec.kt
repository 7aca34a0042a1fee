/*
 * Supplies the LongArray steps of an array codec: sizeOf gives the length, writeElement writes the
 * long at one index, and newArray reads one long per index from 0 upward.
 */
package unnamed

/** Serializer of [LongArray]: its size, then each element. */
object LongArrayCodec : ArrayCodec<LongArray>(LongCodec.descriptor as PrimitiveDescriptor) {
    override fun sizeOf(value: LongArray): Int = value.size

    override fun writeElement(writer: ValueWriter, value: LongArray, index: Int) {
        writer.writeLong(value[index])
    }

    override fun newArray(size: Int, reader: (Int) -> ValueReader): LongArray = LongArray(size) { reader(it).readLong() }
}
