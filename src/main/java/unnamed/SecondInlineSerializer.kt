package unnamed

/** One of the four unsigned inline value serializers: [UnsignedLongCodec]. */
typealias SecondInlineSerializer = UnsignedLongCodec
