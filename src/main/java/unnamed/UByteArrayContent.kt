package unnamed

/** The bytes stored in the array (its storage, not a copy). */
val UByteArray.content: ByteArray get() = asByteArray()
