package unnamed

/** Serializer of the unsigned byte array: [ByteArrayHolderSerializer]. */
internal typealias UnsignedByteArrayCodec = ByteArrayHolderSerializer
