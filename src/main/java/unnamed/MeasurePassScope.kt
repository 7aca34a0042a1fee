package unnamed

/** The scope a measure pass runs in. */
interface MeasurePassScope : IntrinsicScope
