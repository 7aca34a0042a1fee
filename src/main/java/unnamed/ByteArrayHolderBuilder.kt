package unnamed

/** Builds a [ByteArrayHolder]: [buffer] grows as bytes are added at [position]. */
class ByteArrayHolderBuilder : PrimitiveArrayBuilder<ByteArrayHolder>() {
    var buffer: ByteArray = ByteArray(0)

    fun ensureCapacity(requiredCapacity: Int = position + 1) {
        if (buffer.size < requiredCapacity) {
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun build(): ByteArrayHolder = buffer.copyOf(position).asUByteArray()
}
