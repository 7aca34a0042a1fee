/*
 * Acts as the modifier chain with no elements.
 */
package unnamed

/** The empty modifier: chaining it to another gives the other. */
object EmptyModifier : androidx.compose.ui.Modifier {
    val INSTANCE: Modifier
        get() = this

    /**
     * With no elements, folds return the initial value untouched.
     */
    override fun <R> foldIn(initial: R, operation: (R, androidx.compose.ui.Modifier.Element) -> R): R = initial

    override fun <R> foldOut(initial: R, operation: (androidx.compose.ui.Modifier.Element, R) -> R): R = initial

    /**
     * Any is false and all is vacuously true.
     */
    override fun any(predicate: (androidx.compose.ui.Modifier.Element) -> Boolean): Boolean = false

    override fun all(predicate: (androidx.compose.ui.Modifier.Element) -> Boolean): Boolean = true

    /**
     * Chaining returns the other modifier unchanged, so the empty one vanishes from the chain.
     */
    override infix fun then(other: Modifier): Modifier = other

    override fun toString(): String = "Modifier"
}
