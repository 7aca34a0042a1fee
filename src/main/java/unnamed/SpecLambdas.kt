/*
 * Provides the default offset animation, a medium-low stiffness spring that stops within the
 * offset packed from 1 and 1.
 */
package unnamed

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

/** Default spec lambdas of animated modifiers. */
object SpecLambdas {
    @JvmField
    val offsetSpec: (Any?) -> Any? = {
        spring<Any?>(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntOffset(OffsetPacking.pack(1, 1)))
    }
}
