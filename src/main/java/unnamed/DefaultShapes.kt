/*
 * Rounded-corner shapes for the five Material 3 size steps, each shared as a single instance.
 */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The Material 3 default shapes. */
object DefaultShapes {
    /**
     * Radii grow 4, 8, 12, 16, 28 dp from extraSmall to extraLarge.
     */
    @JvmField
    val extraSmall: CornerShape = RoundedCornerShape(4.dp)

    @JvmField
    val small: CornerShape = RoundedCornerShape(8.dp)

    @JvmField
    val medium: CornerShape = RoundedCornerShape(12.dp)

    @JvmField
    val large: CornerShape = RoundedCornerShape(16.dp)

    @JvmField
    val extraLarge: CornerShape = RoundedCornerShape(28.dp)
}
