package unnamed

/** Builds a [UByteArray]: [buffer] grows as bytes are added at [position]. */
class ByteArrayHolderBuilder : PrimitiveArrayBuilder<UByteArray>() {
    var buffer: ByteArray = ByteArray(0)

    fun ensureCapacity(requiredCapacity: Int = position + 1) {
        if (buffer.size < requiredCapacity) {
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun build(): UByteArray = buffer.copyOf(position).asUByteArray()
}
