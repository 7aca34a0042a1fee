package unnamed

/** The test [filterNotNull] drops by: it matches the null elements. */
object NotNullPredicate : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean = p1 == null
}
