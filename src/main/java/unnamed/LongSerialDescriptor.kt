package unnamed

/** Holds the descriptor of one unsigned long, the element of [ULongArray]. */
object LongSerialDescriptor {
    @JvmField
    val descriptor = PrimitiveDescriptor("kotlin.ULong", true)
}
