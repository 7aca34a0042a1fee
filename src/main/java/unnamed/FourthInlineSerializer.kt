package unnamed

/** One of the four unsigned inline value serializers: [UnsignedShortCodec]. */
typealias FourthInlineSerializer = UnsignedShortCodec
