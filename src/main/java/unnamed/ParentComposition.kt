package unnamed

/** The composition subcompositions are children of. */
typealias ParentComposition = androidx.compose.runtime.CompositionContext
