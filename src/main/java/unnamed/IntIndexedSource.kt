package unnamed

/** Ints read by position, from 0 until [size]; what [IntArrayIterator] walks when it is not given a plain IntArray. */
interface IntIndexedSource {
    val size: Int

    operator fun get(index: Int): Int
}
