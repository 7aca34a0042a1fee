package unnamed

/** Writes the elements of one collection: a writer for the element at each index, then the end. */
interface EncoderScope {
    fun writerFor(descriptor: TypeDescriptor, index: Int): ValueWriter

    fun endStructure(descriptor: TypeDescriptor)
}
