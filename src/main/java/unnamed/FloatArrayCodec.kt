/*
 * Plugs float arrays into ArrayCodec by supplying the size, how one element is written and how an
 * array is rebuilt from readers given per index.
 */
package unnamed

/** Serializer of [FloatArray]: its size, then each element. */
object FloatArrayCodec : ArrayCodec<FloatArray>(FloatCodec.descriptor as PrimitiveDescriptor) {
    override fun sizeOf(value: FloatArray): Int = value.size

    override fun writeElement(writer: ValueWriter, value: FloatArray, index: Int) {
        writer.writeFloat(value[index])
    }

    /**
     * The reader is called once for each index, from 0 up to size - 1, in order.
     */
    override fun newArray(size: Int, reader: (Int) -> ValueReader): FloatArray = FloatArray(size) { reader(it).readFloat() }
}
