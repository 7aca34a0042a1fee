package unnamed

/** The descriptor of one unsigned byte, the element of [UByteArray]. */
object ByteArrayDescriptor : PrimitiveDescriptor("kotlin.UByte", true)
