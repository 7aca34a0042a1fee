package unnamed

/** An object with a ready byte encoding. */
interface Encodable {
    val encoded: ByteArray
}
