/*
 * Writes Unit as a collection that is begun with size 0 and ended at once. Reading begins the
 * collection, reads its size, ignores that size and ends it.
 */
package unnamed

/** Serializer of [Unit]: an empty structure. */
object UnitCodec : Codec<Unit> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.Unit")

    override fun serialize(writer: ValueWriter, value: Unit) {
        writer.beginCollection(descriptor, 0).endStructure(descriptor)
    }

    override fun deserialize(reader: ValueReader) {
        val decoder = reader.beginCollection(descriptor)
        decoder.collectionSize(descriptor)
        decoder.endStructure(descriptor)
    }
}
