/*
 * Lets the magnifier's packed offset animate as a two-value vector, and sets how close the
 * animation must come before it ends.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TwoWayConverter

/** Animation defaults of the selection magnifier. */
object SelectionAnimationDefaults {
    @JvmField
    val offsetConverter: TwoWayConverter<PackedOffset, AnimationVector2D> = TwoWayConverter(
        convertToVector = { offset ->
            if (OffsetValue.isSpecified(offset.packed)) {
                AnimationVector2D(OffsetValue.x(offset.packed), OffsetValue.y(offset.packed))
            } else {
                // An unspecified offset becomes NaN on both axes, so its packed bits are not read
                // as coordinates.
                AnimationVector2D(Float.NaN, Float.NaN)
            }
        },
        convertFromVector = { vector -> PackedOffset(OffsetValue.pack(vector.v1, vector.v2)) },
    )

    @JvmField
    val visibilityThreshold: Long = OffsetValue.pack(0.01f, 0.01f)
}
