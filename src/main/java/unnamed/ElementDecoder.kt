package unnamed

/** Reads the elements of one collection: its size, a reader for the element at each index, then the end. */
interface ElementDecoder {
    fun collectionSize(descriptor: TypeDescriptor): Int

    fun readerFor(descriptor: TypeDescriptor, index: Int): ValueReader

    fun endStructure(descriptor: TypeDescriptor)
}
