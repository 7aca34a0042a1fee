package unnamed

/** One of the four unsigned inline value serializers: [UnsignedByteCodec]. */
typealias ThirdInlineSerializer = UnsignedByteCodec
