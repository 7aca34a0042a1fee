package unnamed

/** An unsigned byte array as its serializer holds it: the boxed [UByteArray]; [content] holds its bytes. */
typealias ByteArrayHolder = UByteArray

/** The bytes stored in the array (its storage, not a copy). */
val ByteArrayHolder.content: ByteArray get() = asByteArray()
