package unnamed

/** Builds a modifier when composed, as compiled: (modifier, composer, changed flags). */
typealias ModifierFactory = Function3<Any?, Any?, Any?, Any?>
