@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.unit.Constraints

/**
 * Constraint factories in packed form.
 */
object ConstraintsUtils {
    /** Constraints of exactly [width] and any height. */
    @JvmStatic
    fun fixedWidth(width: Int): Long = Constraints.fixedWidth(width).value
}
