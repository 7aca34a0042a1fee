package unnamed

/** What the measure scope of subcompositions keeps: the measure block of the lookahead pass. */
class SubcomposeScopeInfo {
    var lookaheadPolicy: Function2<Any?, Any?, Any?>? = null
}
