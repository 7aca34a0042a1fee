/*
 * Builds packed constraints with a fixed width.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.unit.Constraints

/** Constraint factories in packed form. */
object ConstraintsUtils {
    /**
     * Min and max width both equal width; height stays unbounded.
     */
    @JvmStatic
    fun fixedWidth(width: Int): Long = Constraints.fixedWidth(width).value
}
