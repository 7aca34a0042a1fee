package unnamed

/** The scope intrinsic sizes are asked in. */
interface IntrinsicScope
