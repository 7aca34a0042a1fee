/*
 * Base for primitive array serializers: serialize opens a collection with the array's size and
 * writes each element through its own indexed writer, while deserialize reads the size back and
 * lets newArray pull each element by index.
 */
package unnamed

/** Serializer of a primitive array: its size, then each element through [writeElement], read back with [newArray]. */
abstract class ArrayCodec<A>(element: PrimitiveDescriptor) : Codec<A> {
    override val descriptor: TypeDescriptor = PrimitiveArrayType(element)

    abstract fun sizeOf(value: A): Int

    abstract fun writeElement(writer: ValueWriter, value: A, index: Int)

    abstract fun newArray(size: Int, reader: (Int) -> ValueReader): A

    override fun serialize(writer: ValueWriter, value: A) {
        val size = sizeOf(value)
        val scope = writer.beginCollection(descriptor, size)
        for (i in 0 until size) {
            writeElement(scope.writerFor(descriptor, i), value, i)
        }
        scope.endStructure(descriptor)
    }

    override fun deserialize(reader: ValueReader): A {
        val decoder = reader.beginCollection(descriptor)
        val result = newArray(decoder.collectionSize(descriptor)) { i -> decoder.readerFor(descriptor, i) }
        // newArray has to read its elements before it returns, since the collection is closed
        // right after.
        decoder.endStructure(descriptor)
        return result
    }
}
