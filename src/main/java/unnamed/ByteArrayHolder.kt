package unnamed

/** An unsigned byte array boxed as an object; [content] holds its bytes. */
class ByteArrayHolder(val content: ByteArray) {
    fun toUByteArray(): UByteArray = content.toUByteArray()

    override fun equals(other: Any?): Boolean = other is ByteArrayHolder && content.contentEquals(other.content)

    override fun hashCode(): Int = content.contentHashCode()
}
