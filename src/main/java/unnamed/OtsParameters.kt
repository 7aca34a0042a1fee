package unnamed

/** The one-time-signature parameters: [len] key parts, each [digestSize] bytes. */
class OtsParameters(val len: Int, val digestSize: Int)
