package unnamed

/** Ints read by position, from 0 until [size]; what [IntArrayIterator] walks when it is not given */
interface IntIndexedSource {
    val size: Int

    operator fun get(index: Int): Int
}
