package unnamed

/** The animatable Float a state's changes drive. */
typealias AnimationHelper = AnimatedFloat
