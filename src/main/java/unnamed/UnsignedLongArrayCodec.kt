package unnamed

/** Serializer of the unsigned long array: [LongArraySerializer]. */
typealias UnsignedLongArrayCodec = LongArraySerializer
