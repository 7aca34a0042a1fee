package unnamed

/** The holder of an animated Float ([animatable]) that a delayed update moves. */
class AnimatedFloatHolder(@JvmField val animatable: AnimatedFloat)
