package unnamed

/** The writing side of a serial format: one value of each primitive kind, or the start of a collection whose elements follow. */
interface ValueWriter {
    fun writeBoolean(value: Boolean)
    fun writeByte(value: Byte)
    fun writeShort(value: Short)
    fun writeInt(value: Int)
    fun writeLong(value: Long)
    fun writeFloat(value: Float)
    fun writeDouble(value: Double)
    fun writeChar(value: Char)
    fun writeString(value: String)

    fun beginCollection(descriptor: TypeDescriptor, size: Int): EncoderScope
}
