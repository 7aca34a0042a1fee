package unnamed

/** Told when a loaded resource is released (Glide's ResourceListener). */
interface Decoder
