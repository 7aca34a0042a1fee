package unnamed

import java.io.File

/** Writes a piece of data to a cache file; true when it was written (Glide's Encoder). */
interface DataEncoder {
    fun writeStreamToFile(source: Any?, file: File, options: EncodeOptions): Boolean
}
