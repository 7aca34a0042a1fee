package unnamed

/** The holder of an animated Float ([a]) that a delayed update moves. */
class p72(@JvmField val a: AnimatedFloat)
