package unnamed

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

/**
 * Default spec lambdas of animated modifiers.
 */
object SpecLambdas {
    /** The offset spec for any segment: a medium-low spring that stops within one pixel. */
    @JvmField
    val offsetSpec: (Any?) -> Any? = {
        spring<Any?>(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntOffset(OffsetPacking.pack(1, 1)))
    }
}
