package unnamed

/**
 * The descriptors of four inline value types and a check for them.
 */
object InlineValueClasses {

    val inlineTypes: Set<TypeDescriptor> = setOf(
        UnsignedIntCodec.descriptor,
        UnsignedLongCodec.descriptor,
        UnsignedByteCodec.descriptor,
        UnsignedShortCodec.descriptor,
    )

    /**
     * A descriptor must both be inline and be one of the four listed.
     */
    fun isInlineValueType(descriptor: TypeDescriptor): Boolean =
        descriptor.isInline && descriptor in inlineTypes
}
