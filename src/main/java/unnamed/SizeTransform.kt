package unnamed

/** The alignment an [AnimatedSizeLayoutModifier] keeps while its size animates. */
typealias SizeTransform = DirectionalAlignment
