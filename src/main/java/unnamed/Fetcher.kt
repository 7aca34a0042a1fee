package unnamed

import java.io.File

/** Gives the directory of the disk cache that decode jobs write to (Glide's DiskCacheProvider). */
interface Fetcher {
    fun getDiskCacheDirectory(): File
}
