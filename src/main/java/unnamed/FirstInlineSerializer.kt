package unnamed

/** One of the four unsigned inline value serializers: [UnsignedIntCodec]. */
typealias FirstInlineSerializer = UnsignedIntCodec
