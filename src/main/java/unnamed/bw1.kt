package unnamed

/** The scope intrinsic sizes are measured in. */
interface bw1
