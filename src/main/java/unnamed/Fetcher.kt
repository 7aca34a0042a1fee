package unnamed

/** The disk cache that decode jobs write to (Glide's DiskCacheProvider). */
interface Fetcher
