package unnamed

/** The descriptor of one unsigned byte, the element of [ByteArrayHolder]. */
object ByteArrayDescriptor : PrimitiveDescriptor("kotlin.UByte", true)
