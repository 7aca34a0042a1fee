package unnamed

/** The scope a measure pass runs in. */
interface hl2 : bw1
