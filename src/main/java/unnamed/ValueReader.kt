package unnamed

/** The reading side of a serial format, the mirror of [ValueWriter]. */
interface ValueReader {
    fun readBoolean(): Boolean
    fun readByte(): Byte
    fun readShort(): Short
    fun readInt(): Int
    fun readLong(): Long
    fun readFloat(): Float
    fun readDouble(): Double
    fun readChar(): Char
    fun readString(): String

    fun beginCollection(descriptor: TypeDescriptor): ElementDecoder
}
