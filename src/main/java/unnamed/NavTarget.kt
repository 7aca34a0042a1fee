package unnamed

/** An entry of a navigation back stack. */
interface NavTarget
