/*
 * Base for primitive-array codecs. Subclasses give the size, element reading and writing, and an
 * empty array; this class frames them as one collection whose size comes first.
 */
package unnamed

/** Serializer of a primitive array type: a collection of [elementDesc] elements, written as its size and then each element. */
abstract class SerializerBase<A, B : PrimitiveArrayBuilder<A>>(val elementDesc: PrimitiveDescriptor) : Codec<A> {
    override val descriptor: TypeDescriptor = PrimitiveArrayType(elementDesc)

    abstract fun collectionSize(el: A): Int

    abstract fun readElement(decoder: ElementDecoder, i: Int, builder: B, checkIndex: Boolean)

    abstract fun toBuilder(el: A): B

    abstract fun empty(): A

    abstract fun writeContent(encoder: EncoderScope, el: A, size: Int)

    override fun serialize(writer: ValueWriter, value: A) {
        val size = collectionSize(value)
        val scope = writer.beginCollection(descriptor, size)
        writeContent(scope, value, size)
        scope.endStructure(descriptor)
    }

    /**
     * Starts from the builder of an empty array and reads exactly the size the decoder reports,
     * e.g. size 3 reads indices 0, 1 and 2. Each read passes checkIndex false, and then the array
     * is built.
     */
    override fun deserialize(reader: ValueReader): A {
        val builder = toBuilder(empty())
        val decoder = reader.beginCollection(descriptor)
        val size = decoder.collectionSize(descriptor)
        for (i in 0 until size) {
            readElement(decoder, i, builder, false)
        }
        decoder.endStructure(descriptor)
        return builder.build()
    }
}
