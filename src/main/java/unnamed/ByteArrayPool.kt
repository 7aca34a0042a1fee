package unnamed

/** A pool of byte arrays (Glide's ArrayPool): [get] gives an array of at least the asked size, reusing one that was put back. */
class ByteArrayPool(val maxArrays: Int = 8) {
    private val free = ArrayList<ByteArray>()

    @Synchronized
    fun get(arrayClass: Class<*>, size: Int): Any {
        require(arrayClass == ByteArray::class.java) { "only byte arrays are pooled: $arrayClass" }
        val index = free.indexOfFirst { it.size >= size }
        return if (index >= 0) free.removeAt(index) else ByteArray(size)
    }

    @Synchronized
    fun put(array: ByteArray) {
        if (free.size < maxArrays) free.add(array)
    }
}
